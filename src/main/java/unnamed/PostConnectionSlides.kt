/*
 * Runs a three-step onboarding overlay on the production screen. Constructing it adds a dimming
 * backdrop, an inflated hint-and-action card and a transparent add icon to the main layout, then
 * links the slides as a chain, slide1 to slide2 to slide3 to end. The card fades in once the
 * backdrop has been laid out. Each tap on the action button runs the current slide's exit scene,
 * cross-fades the card's texts and runs the next slide's enter scene; after the last slide,
 * onFinished runs. The companion keeps at most one overlay per layout under its slide_container
 * tag, and hide removes the added views.
 */
package unnamed

import android.animation.TimeInterpolator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import com.ralvalix.ce.common_ui.presentation.widget.GoLiveButton
import com.ralvalix.multicam.R
import java.util.concurrent.TimeUnit

class PostConnectionSlides(
    val parentBinding: FragmentProductionBinding,
    private val onFinished: () -> Unit
) : View.OnClickListener {

    /**
     * One step of the chain: hint and button text resources, the scene actions run on entering and
     * on leaving it, and the following step, null for the last.
     */
    class Slide(
        @StringRes val hintResId: Int,
        @StringRes val actionResId: Int,
        val enterScene: () -> Unit,
        val exitScene: () -> Unit,
        val next: Slide?
    )

    /**
     * Set by the first showSlide call; until then, showSlide and close both treat the overlay as
     * having no shown slide.
     */
    private lateinit var currentSlide: Slide
    private val lazyTarget by lazy { parentBinding.goLiveNamedButton }
    /**
     * The card takes the front elevation and the backdrop the back one, so the card draws above
     * the dim layer.
     */
    val frontElevation = parentBinding.root.resources.getDimension(R.dimen.onboarding_front_elevation)
    private val backElevation = parentBinding.root.resources.getDimension(R.dimen.onboarding_back_elevation)

    val liveButton: GoLiveButton
        get() = parentBinding.goLiveNamedButton

    val recButton: GoLiveButton
        get() = parentBinding.captureButton

    /**
     * Full-size dim layer (added as MATCH_PARENT in init); onClick ignores its id, so taps on it
     * are consumed without advancing.
     */
    private val darkBackground = View(parentBinding.root.context).apply {
        id = R.id.dark_background
        setBackgroundColor(Color.BLACK)
        elevation = backElevation
        alpha = 0.8f
        setOnClickListener(this@PostConnectionSlides)
    }

    val slideBinding = LayoutInflater.from(parentBinding.root.context)
        .inflate(R.layout.view_post_connection_slides, null, false)
        .let { view ->
            // Bind the inflated layout, failing when a required child view is missing.
            val action = view.findViewById<AppCompatButton>(R.id.action)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action))
            val hint = view.findViewById<TextView>(R.id.hint)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hint))
            val layout = view as LinearLayout
            ViewPostConnectionSlidesBinding(layout, action, hint, layout)
        }
        .apply {
            root.elevation = frontElevation
            // Starts transparent so that it can fade in.
            root.alpha = 0f
            action.setOnClickListener(this@PostConnectionSlides)

            // Constrain the slide container between the record button and the parent's edges.
            val constraints = ConstraintSetHelper()
            constraints.clone(parentBinding.mainLayout)
            constraints.constrainWidth(R.id.slide_container, 0)
            constraints.constrainHeight(R.id.slide_container, 0)
            constraints.setVerticalBias(R.id.slide_container, 0.525f)
            constraints.connect(R.id.slide_container, 1, 0, 1)
            constraints.connect(R.id.slide_container, 3, R.id.captureButton, 4)
            constraints.connect(R.id.slide_container, 2, 0, 2)
            constraints.connect(R.id.slide_container, 4, 0, 4)
            // Added before applyTo so that the constraints set above have the card to apply to.
            parentBinding.mainLayout.addView(root)
            constraints.applyTo(parentBinding.mainLayout)
        }

    /**
     * Added transparent and 36 dp square; close removes it again.
     */
    val addIcon = ImageView(parentBinding.root.context).apply {
        setImageResource(R.drawable.ic_production_add)
        scaleType = ImageView.ScaleType.FIT_CENTER
        alpha = 0f

        val addIconSize = parentBinding.root.context.dpToPx(36)
        parentBinding.mainLayout.addView(this, addIconSize, addIconSize)
    }

    init {
        // Added after the card and the icon, so it comes last in child order. Which one draws on
        // top therefore rests on the elevations.
        parentBinding.mainLayout.addView(darkBackground, -1, -1)

        // Built from the end backwards because each slide holds its successor.
        val slide3 = Slide(
            R.string.onboarding_post_connection_slide3_hint,
            R.string.onboarding_post_connection_slide3_action,
            FadeOutAction(this),
            ShowGoLiveButtonAction(this),
            null
        )

        val slide2 = Slide(
            R.string.onboarding_post_connection_slide2_hint,
            R.string.onboarding_post_connection_slide2_action,
            GoLiveButtonAnimator(this),
            ShowHideAnimationAction(this),
            slide3
        )

        val slide1 = Slide(
            R.string.onboarding_post_connection_slide1_hint,
            R.string.onboarding_post_connection_slide1_action,
            Slide1EnterAction(this),
            Slide1ExitAction(this),
            slide2
        )

        // The card fades in now only if the backdrop already has a finished layout; otherwise
        // slide1 is handed to a layout-change listener on the backdrop.
        if (darkBackground.isLaidOut && !darkBackground.isLayoutRequested) {
            slideBinding.root.animate()
                .setDuration(ENTER_DURATION_MS)
                .setInterpolator(INTERPOLATOR)
                .alpha(1f)
                .withEndAction(EndAnimationAction())
                .start()

            // The first call: currentSlide is unset, so the texts are set directly and slide1's
            // enter scene runs.
            showSlide(slide1)
        } else {
            darkBackground.addOnLayoutChangeListener(SlideInAnimationListener(this, slide1))
        }
    }

    /**
     * The old slide's exit scene runs at once, and the card fades out over 64 ms, swaps its texts,
     * then fades in over 256 ms. The new slide's enter scene runs right away, before these fades
     * finish.
     */
    fun showSlide(slide: Slide) {
        if (::currentSlide.isInitialized) {
            currentSlide.run {
                exitScene()

                slideBinding.root.animate()
                    .setDuration(EXIT_DURATION_MS)
                    .setInterpolator(INTERPOLATOR)
                    .alpha(0f)
                    .withEndAction {
                        slideBinding.run {
                            hint.setText(slide.hintResId)
                            action.setText(slide.actionResId)
                            root.animate()
                                .setDuration(ENTER_DURATION_MS)
                                .setInterpolator(INTERPOLATOR)
                                .alpha(1f)
                                .withEndAction(NoOpRunnable())
                                .start()
                        }
                    }
                    .start()
            }
        } else {
            slideBinding.hint.setText(slide.hintResId)
            slideBinding.action.setText(slide.actionResId)
        }

        // Set before the fades end, so a tap during the cross-fade already advances from the new
        // slide.
        currentSlide = slide
        currentSlide.run {
            enterScene()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.action -> {
                // A slide with no next, which is slide3, ends the tour through onFinished; this
                // does not remove the views here.
                currentSlide.next?.run { showSlide(this) } ?: run { onFinished() }
            }
        }
    }

    /**
     * Leaves by the shown slide's exit scene, as a tap on its action would, and takes the slides'
     * views off the production layout.
     */
    private fun close() {
        // Skipped when no slide has been shown yet, as when slide1 still waits on the layout
        // listener.
        if (::currentSlide.isInitialized) currentSlide.exitScene()
        parentBinding.mainLayout.removeView(darkBackground)
        parentBinding.mainLayout.removeView(slideBinding.root)
        parentBinding.mainLayout.removeView(addIcon)
    }

    private class NoOpRunnable : Runnable {
        override fun run() {
            // Do nothing.
        }
    }

    companion object {
        val INTERPOLATOR: TimeInterpolator = SlideInterpolator()

        /**
         * Enter fades take 256 ms and exit fades 64 ms; converting milliseconds to milliseconds
         * leaves the value unchanged.
         */
        val ENTER_DURATION_MS = TimeUnit.MILLISECONDS.toMillis(256)
        val EXIT_DURATION_MS = TimeUnit.MILLISECONDS.toMillis(64)

        /**
         * Shows the slides over the production layout; a repeated state finds them already shown
         * (the layout keeps them under its slide_container tag).
         */
        fun show(binding: FragmentProductionBinding, onFinished: () -> Unit) {
            if (binding.mainLayout.getTag(R.id.slide_container) == null) {
                binding.mainLayout.setTag(R.id.slide_container, PostConnectionSlides(binding, onFinished))
            }
        }

        fun hide(binding: FragmentProductionBinding) {
            // An absent or non-overlay tag means there is nothing to hide. The tag is cleared
            // before close, so a later show builds a fresh overlay.
            val slides = binding.mainLayout.getTag(R.id.slide_container) as? PostConnectionSlides ?: return
            binding.mainLayout.setTag(R.id.slide_container, null)
            slides.close()
        }
    }
}
