/*
 * Edits a single corner logo. The user picks an image and one of four corners, sees the logo drawn
 * on a preview, and saves it. Two radio groups each set one half of the corner through the view
 * model's updateViewState. The viewState observer then re-checks both groups and reloads the
 * preview and the thumbnail from imagePath. An empty imagePath dispatches SelectTemplate instead
 * of drawing anything. Images come back as fragment results: a gallery pick is sent on as a crop
 * command, and the editor's output path is written into the view state.
 */
package com.ralvalix.multicam.gfx.logo

import android.animation.Animator
import android.animation.AnimatorInflater
import android.graphics.Shader
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.text.color
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.ce.gfx.GfxProcessor
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment
import com.ralvalix.multicam.gfx.gallery.ImageGalleryFragment
import com.ralvalix.multicam.gfx.widget.GfxPreviewView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch
import unnamed.AlignType as Align
import unnamed.ConfirmAction
import unnamed.FragmentLogoDetailBinding
import unnamed.GfxPreviewTarget
import unnamed.GlideApp
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ImageTransform
import unnamed.Logger
import unnamed.LogoDetailFragmentArgs
import com.bumptech.glide.load.resource.bitmap.FitCenter as LogoPreviewTransformation
import unnamed.ProductionAction.ProductionCommand
import unnamed.ProductionMessage
import unnamed.castAndSet
import unnamed.saveLogo
import unnamed.ProgressAnimatorListener
import unnamed.TiledDrawable
import unnamed.dpToPx
import unnamed.getDrawable
import unnamed.getThemeColor
import unnamed.observeNonNull
import unnamed.setupToolbar

class LogoDetailFragment : BaseFragment<LogoDetailViewModel, FragmentLogoDetailBinding>(
    LogoDetailViewModel::class
) {
    companion object {
        const val placeholderIndex: Int = 0
        /**
         * Membership sets that keep the untouched half of the corner when one group changes. For
         * example, with align BOTTOM_RIGHT, tapping layoutLeft finds it in bottom and yields
         * BOTTOM_LEFT.
         */
        private val bottom = setOf(Align.BOTTOM_LEFT, Align.BOTTOM_RIGHT)
        private val left = setOf(Align.TOP_LEFT, Align.BOTTOM_LEFT)
    }

    override val layoutId: Int = R.layout.fragment_logo_detail
    private val navArgs by navArgs<LogoDetailFragmentArgs>()

    /**
     * Assigned in onViewCreated before the isLoading observer is registered, so the observer never
     * reads it uninitialised.
     */
    private lateinit var progressAnimator: Animator
    /**
     * Holds the last preview request. It is cleared before each new load and in onDestroyView, so
     * an older load cannot draw into the preview.
     */
    private var currentTarget: GfxPreviewTarget? = null

    /**
     * Koin builds the view model with the navigation id and path as its first two constructor
     * arguments.
     */
    override val viewModel: LogoDetailViewModel by viewModel(
        clazz = viewModelClass,
        parameters = { parametersOf(navArgs.id, navArgs.path) },
    )

    private fun dispatchAction(action: ProductionMessage) = viewModel.dispatch(action)

    override fun onDestroyView() {
        currentTarget?.let { GlideApp.with(this).clear(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.apply {
            val titleWord1 = getString(R.string.logo_detail_screen_title_word1)
            val titleWord2 = getString(R.string.logo_detail_screen_title_word2)
            // The first title word keeps the default color, and the second is tinted with the
            // theme's colorOnSecondary.
            setupToolbar(
                title = SpannableStringBuilder("$titleWord1 ")
                    .color(getThemeColor(R.attr.colorOnSecondary)) { append(titleWord2) },
            )

            // Each group writes its half of the Align value and keeps the other half. Any id
            // outside the listed buttons falls back to TOP_RIGHT.
            layoutHorizontal.setOnCheckedChangeListener { _, checkedId ->
                viewModel.updateViewState {
                    it.copy(
                        align = when (checkedId) {
                            // The vertical half is read from the current align: TOP_RIGHT plus
                            // layoutLeft gives TOP_LEFT.
                            R.id.layoutLeft -> if (it.align in bottom) Align.BOTTOM_LEFT else Align.TOP_LEFT
                            R.id.layoutRight -> if (it.align in bottom) Align.BOTTOM_RIGHT else Align.TOP_RIGHT
                            else -> Align.TOP_RIGHT
                        },
                    )
                }
            }

            layoutVertical.setOnCheckedChangeListener { _, checkedId ->
                viewModel.updateViewState {
                    it.copy(
                        align = when (checkedId) {
                            // The horizontal half is read from the current align: TOP_RIGHT plus
                            // layoutBottom is not in left, so it gives BOTTOM_RIGHT.
                            R.id.layoutTop -> if (it.align in left) Align.TOP_LEFT else Align.TOP_RIGHT
                            R.id.layoutBottom -> if (it.align in left) Align.BOTTOM_LEFT else Align.BOTTOM_RIGHT
                            else -> Align.TOP_RIGHT
                        },
                    )
                }
            }

            btnClear.setOnClickListener {
                viewModel.updateViewState {
                    // An empty imagePath makes the viewState observer dispatch SelectTemplate,
                    // which sends the user back to choose an image.
                    it.copy(imagePath = "")
                }
            }

            btnChoose.setOnClickListener {
                dispatchAction(ProductionCommand.SelectTemplate)
            }

            // A loaded logo is saved in place under its id. Otherwise a new logo is added from the
            // current align and imagePath (saveLogo tells the two apart by viewModel.logo).
            btnSave.setOnClickListener {
                // Nothing is saved while viewState has no value. isLoading is set before the
                // coroutine starts, so the progress animation runs while saving.
                viewModel.viewState.value?.let { state ->
                    viewModel.isLoading.castAndSet(true)
                    viewModel.viewModelScope.launch { viewModel.saveLogo(state) }
                }
            }
        }

        viewModel.viewState.observeNonNull(viewLifecycleOwner) { state ->
            Logger.debug("[GFX] logo view state change: $state")

            // With no image there is nothing to preview, so image selection is requested instead.
            if (state.imagePath.isEmpty()) {
                dispatchAction(ProductionCommand.SelectTemplate)
            } else {
                binding.apply {
                    // Maps the corner to the horizontal button. Any Align outside the four corners
                    // throws.
                    layoutHorizontal.check(
                        when (state.align) {
                            Align.TOP_LEFT -> R.id.layoutLeft
                            Align.TOP_RIGHT -> R.id.layoutRight
                            Align.BOTTOM_LEFT -> R.id.layoutLeft
                            Align.BOTTOM_RIGHT -> R.id.layoutRight
                            else -> throw IllegalArgumentException("Align ${state.align} is not supported by Logo.")
                        }
                    )

                    // Maps the corner to the vertical button, with the same four-corner rule as
                    // the horizontal group.
                    layoutVertical.check(
                        when (state.align) {
                            Align.TOP_LEFT -> R.id.layoutTop
                            Align.TOP_RIGHT -> R.id.layoutTop
                            Align.BOTTOM_LEFT -> R.id.layoutBottom
                            Align.BOTTOM_RIGHT -> R.id.layoutBottom
                            else -> throw IllegalArgumentException("Align ${state.align} is not supported by Logo.")
                        }
                    )

                    // Cancels the previous preview load before starting a new one for the changed
                    // state.
                    currentTarget?.let {
                        GlideApp.with(this@LogoDetailFragment).clear(it)
                    }

                    // The zone comes from the corner, and the drawn logo is a 90dp square.
                    val target = GfxPreviewTarget(
                        view = gfxPreviewView,
                        zoneType = when (state.align) {
                            Align.TOP_LEFT -> GfxPreviewView.ZoneType.LOGO_TOP_LEFT
                            Align.TOP_RIGHT -> GfxPreviewView.ZoneType.LOGO_TOP_RIGHT
                            Align.BOTTOM_LEFT -> GfxPreviewView.ZoneType.LOGO_BOTTOM_LEFT
                            Align.BOTTOM_RIGHT -> GfxPreviewView.ZoneType.LOGO_BOTTOM_RIGHT
                            else -> throw IllegalArgumentException("Align ${state.align} is not supported by Logo.")
                        },
                        width = requireContext().dpToPx(90),
                        height = requireContext().dpToPx(90),
                    )

                    // Both of Glide's caches are bypassed, so each state change reads the bitmap
                    // from the file at imagePath.
                    GlideApp.with(this@LogoDetailFragment)
                        .asBitmap()
                        .load(state.imagePath)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(LogoPreviewTransformation())
                        .into(target)

                    // Kept so the next state change or onDestroyView can clear this request.
                    currentTarget = target

                    val previewPath = state.imagePath

                    // The thumbnail shows a repeating checker tile when there is no path;
                    // otherwise it shows the image center-cropped.
                    if (previewPath.isEmpty()) {
                        GlideApp.with(this@LogoDetailFragment).clear(imageValue)

                        imageValue.setImageDrawable(
                            TiledDrawable(
                                getDrawable(R.drawable.checktile),
                                Shader.TileMode.REPEAT,
                            )
                        )
                    } else {
                        GlideApp.with(this@LogoDetailFragment)
                            .asBitmap()
                            .load(previewPath)
                            .transform(
                                ImageTransform()
                            )
                            .into(imageValue)
                    }
                }
            }
        }

        // Loaded once per view and driven only by the isLoading observer below.
        progressAnimator = AnimatorInflater.loadAnimator(context, R.animator.progress)

        // true starts the animation on viewProgress, and false cancels it.
        viewModel.isLoading.observeNonNull(viewLifecycleOwner) { shouldShowProgress ->
            if (shouldShowProgress) {
                progressAnimator.apply {
                    setTarget(binding.viewProgress)
                    addListener(ProgressAnimatorListener())
                    start()
                }
            } else {
                progressAnimator.cancel()
            }
        }

        // A gallery result carrying imagePath is sent for cropping at GfxProcessor's 1080 logo
        // size. A result without it falls through to ConfirmAction.
        setFragmentResultListener(ImageGalleryFragment.REQUEST_KEY) { _, result ->
            result.getString("imagePath")
                ?.let {
                    dispatchAction(
                        action = ProductionCommand.AddLogoImageCrop(
                            it,
                            GfxProcessor.logoWidth1080,
                            GfxProcessor.logoHeight1080,
                        )
                    )
                }
                ?: dispatchAction(ConfirmAction)
        }

        // The edited path replaces imagePath. A missing path becomes empty, which the observer
        // turns into another SelectTemplate.
        setFragmentResultListener(GfxImageEditFragment.REQUEST_KEY) { _, result ->
            val path = result.getString(GfxImageEditFragment.KEY_PATH) ?: ""
            viewModel.updateViewState {
                it.copy(
                    imagePath = path
                )
            }
        }
    }
}
