/*
 * Slides or scales a view in and out over 300 ms and toggles the visibility of both the view and
 * its parent, acting as the listener for every animation it starts. show() reveals both views,
 * waits for layout if needed, then animateIn() places the view off-position and animates it back
 * to neutral. hide() animates it away, and onAnimationEnd() completes the hide. view must be set
 * before either call.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.OneShotPreDrawListener as OneShotPreDraw

class ViewTransitionAnimator : AnimatorListenerAdapter() {

    enum class Direction {
        AUTO,
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    var view: View? = null

    val viewSafe: View
        get() = view ?: throw IllegalStateException("View is null")

    /**
     * isShowing stays true from show() until its animation ends; isHiding stays true from hide()
     * until that animation ends, or until show() clears it.
     */
    var isShowing: Boolean = false
    var isHiding: Boolean = false

    // Set when hide() is called while the show animation is still running
    var hidePending: Boolean = false
    /**
     * Holds the last animator started by hide() or animateIn().
     */
    var animator: ViewPropertyAnimator? = null

    /**
     * Invoked once per completed hide, after the view and its parent are gone.
     */
    var onHidden: (() -> Unit)? = null

    /**
     * While a show runs, the request is only recorded, and the later hide uses AUTO whatever
     * direction was asked. A second hide during a running hide is ignored.
     */
    fun hide(direction: Direction) {
        if (isShowing) {
            hidePending = true
            return
        }

        if (!isHiding) {
            isHiding = true
            val viewSafe = viewSafe
            val width = viewSafe.width.toFloat()
            val height = viewSafe.height.toFloat()
            // Only the named property moves: LEFT with width 200 animates translationX to -200 and
            // leaves alpha at 1.
            animator = viewSafe.animate()
                .setDuration(300)
                .setListener(this)
                .apply {
                    when (direction) {
                        Direction.AUTO -> {
                            alpha(0f)
                            scaleX(0f)
                            scaleY(0f)
                        }
                        Direction.LEFT -> {
                            translationX(-width)
                        }
                        Direction.RIGHT -> {
                            translationX(width)
                        }
                        Direction.TOP -> {
                            translationY(-height)
                        }
                        Direction.BOTTOM -> {
                            translationY(height)
                        }
                    }
                }
            animator?.start()
        }
    }

    /**
     * Marks a show in progress and clears isHiding before the view appears. The parent must be a
     * View, or the cast throws.
     */
    fun show(direction: Direction) {
        val view = viewSafe
        isShowing = true
        isHiding = false
        view.show()
        (view.parent as View).show()
        // A view not yet laid out has zero size, so its offsets would be 0; the pre-draw listener
        // runs animateIn once after measurement.
        if (view.width != 0 && view.height != 0) {
            animateIn(direction)
        } else {
            OneShotPreDraw.add(view, Runnable {
                animateIn(direction)
            })
        }
    }

    fun animateIn(direction: Direction) {
        val viewSafe = viewSafe
        animator = viewSafe.animate()
            .setDuration(300)
            .setListener(this)
            .apply {
                val width = viewSafe.width.toFloat()
                val height = viewSafe.height.toFloat()
                // Start offsets are written straight to the view, so each direction enters from
                // its own side: TOP with height 80 starts at translationY -80.
                when (direction) {
                    Direction.AUTO -> {
                        viewSafe.alpha = 0f
                        viewSafe.scaleX = 0f
                        viewSafe.scaleY = 0f
                    }
                    Direction.LEFT -> {
                        viewSafe.translationX = -width
                        viewSafe.translationY = 0f
                    }
                    Direction.RIGHT -> {
                        viewSafe.translationX = width
                        viewSafe.translationY = 0f
                    }
                    Direction.TOP -> {
                        viewSafe.translationX = 0f
                        viewSafe.translationY = -height
                    }
                    Direction.BOTTOM -> {
                        viewSafe.translationX = 0f
                        viewSafe.translationY = height
                    }
                }

                // Every direction then animates back to neutral: alpha and scale go to 1 for AUTO,
                // and the moved translation goes to 0 otherwise.
                when (direction) {
                    Direction.AUTO -> {
                        alpha(1f)
                        scaleX(1f)
                        scaleY(1f)
                    }
                    Direction.LEFT -> {
                        translationX(0f)
                    }
                    Direction.RIGHT -> {
                        translationX(0f)
                    }
                    Direction.TOP -> {
                        translationY(0f)
                    }
                    Direction.BOTTOM -> {
                        translationY(0f)
                    }
                }
            }
        animator?.start()
    }

    /**
     * One callback ends both transitions, so the flags decide which one finished.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (isShowing) {
            isShowing = false
            if (hidePending) {
                hidePending = false
                // The deferred hide always fades and scales to 0.
                hide(Direction.AUTO)
            }
        } else {
            if (isHiding) {
                // Translation, alpha and scale are reset so the next show starts from a neutral
                // state after any hide.
                view!!.translationX = 0F
                view!!.translationY = 0F
                view!!.alpha = 1F
                view!!.scaleX = 1F
                view!!.scaleY = 1F
                view!!.gone()
                (view!!.parent as View).gone()
                isHiding = false
                onHidden?.invoke()
            }
        }
    }
}
