/*
 * Lets the user pick one of four corner positions for an over-shoulder or lower-third graphic and
 * shows a live preview of it. The view model, built by Koin from the navigation argument, holds
 * the chosen align in viewState. Two radio groups and the save button pass input to it through
 * listener objects, and each new state re-checks both groups and redraws the preview. Lower thirds
 * with an image also load that image through Glide into a target kept in imagePreviewTarget, which
 * is cleared before each new load and when the view is destroyed.
 */
package com.ralvalix.multicam.gfx.layout

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.AlignType
import com.bumptech.glide.request.target.CustomTarget
import unnamed.FragmentGfxLayoutBinding
import unnamed.GfxLayoutClickListener
import unnamed.GfxLayoutFragmentArgs
import unnamed.GfxLayoutRadioListener
import unnamed.GfxPreviewTarget
import unnamed.GlideApp
import unnamed.Logger
import androidx.navigation.NavArgsLazy
import com.bumptech.glide.load.resource.bitmap.CenterCrop as TransitionOptions
import unnamed.dpToPx
import unnamed.getThemeColor
import unnamed.observeNonNull
import org.koin.core.parameter.parametersOf
import unnamed.setupToolbar
import unnamed.toImageZoneType
import unnamed.toZoneType
import unnamed.valueOrThrow
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.visibleOrGone

class GfxLayoutFragment :
    BaseFragment<GfxLayoutViewModel, FragmentGfxLayoutBinding>(GfxLayoutViewModel::class) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Navigation arguments are read lazily from the arguments bundle; a missing bundle fails fast
     * with IllegalStateException instead of yielding empty defaults.
     */
    private val args: GfxLayoutFragmentArgs by NavArgsLazy(GfxLayoutFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Spinner rotation used by the isLoading observer, which starts and cancels it; it is created
     * at the end of onViewCreated.
     */
    private lateinit var progressAnimator: ObjectAnimator

    /**
     * Current Glide target for the lower-third image; null until the first image load.
     */
    private var imagePreviewTarget: CustomTarget<Bitmap>? = null

    override val layoutId = R.layout.fragment_gfx_layout
    /**
     * Koin passes args.gfxItem as the view model's gfxItem constructor parameter.
     */
    override val viewModel: GfxLayoutViewModel by viewModel(clazz = viewModelClass) {
        parametersOf(args.gfxItem)
    }

    override fun onDestroyView() {
        // Cancels any pending image load so Glide does not deliver a bitmap into the preview view
        // after it is gone.
        GlideApp.with(this).clear(imagePreviewTarget)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        val title = when (args.gfxItem) {
            is GfxOverShoulder -> getString(R.string.choose_position_overshoulder)
            is GfxLowerThird -> getString(R.string.choose_position_lowerthird)
            else -> ""
        }
        val titleWord2 = getString(R.string.logo_detail_screen_title_word2)
        // Builds the toolbar title as the position text, a space, then the second word coloured
        // with colorOnSecondary; for a 10-character title, start is 11, so the span covers only
        // the appended word.
        val spannableTitle = SpannableStringBuilder("$title ").apply {
            val color =
                getThemeColor(R.attr.colorOnSecondary)
            val colorSpan = ForegroundColorSpan(color)
            val start = length
            append(titleWord2)
            setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        setupToolbar(title = spannableTitle)

        binding.horizontalRadioGroup.setOnCheckedChangeListener(
            GfxLayoutRadioListener(
                DEFAULT_INDEX,
                viewModel
            )
        )

        binding.verticalRadioGroup.setOnCheckedChangeListener(
            GfxLayoutRadioListener(
                1,
                viewModel
            )
        )

        binding.saveButton.setOnClickListener(GfxLayoutClickListener(viewModel))

        // Each state maps its align onto both radio groups, so BOTTOM_RIGHT checks layoutRight and
        // layoutBottom; any align other than the four corners throws.
        viewModel.viewState.observeNonNull(viewLifecycleOwner) {
            Logger.log("[GFX] gfx layout view state change: $it")
            binding.horizontalRadioGroup.check(
                when (it.align) {
                    AlignType.TOP_LEFT, AlignType.BOTTOM_LEFT -> R.id.layoutLeft
                    AlignType.TOP_RIGHT, AlignType.BOTTOM_RIGHT -> R.id.layoutRight
                    else -> throw IllegalArgumentException("Align ${it.align} is not supported by GfxItem.")
                }
            )
            binding.verticalRadioGroup.check(
                when (it.align) {
                    AlignType.TOP_LEFT, AlignType.TOP_RIGHT -> R.id.layoutTop
                    AlignType.BOTTOM_LEFT, AlignType.BOTTOM_RIGHT -> R.id.layoutBottom
                    else -> throw IllegalArgumentException("Align ${it.align} is not supported by GfxItem.")
                }
            )
            when (args.gfxItem) {
                is GfxLogo -> {
                    throw NotImplementedError()
                }
                is GfxLowerThird -> {
                    // The preview is drawn from the item the view model would save, so it follows
                    // the current align; a result that is not a lower third ends this update.
                    val gfxItem = viewModel.buildGfxItem() as? GfxLowerThird ?: return@observeNonNull
                    val currentState = viewModel.viewState.valueOrThrow()
                    val zone = gfxItem.toZoneType()
                    // Earlier drop images are removed so the old zone does not stay visible after
                    // the align changes.
                    binding.gfxPreviewView.clearDropImages()
                    binding.gfxPreviewView.setDropImage(zone, currentState.previewBitmap)
                    if (gfxItem.imagePath.isNotEmpty() && gfxItem.withImage) {
                        // Any previous request is cleared before a new target replaces it, so a
                        // slow earlier load cannot land in the preview.
                        GlideApp.with(this).clear(imagePreviewTarget)
                        imagePreviewTarget = GfxPreviewTarget(
                            binding.gfxPreviewView,
                            gfxItem.toImageZoneType(),
                            requireContext().dpToPx(90),
                            requireContext().dpToPx(90),
                            false
                        )
                        // Loads the image through the CenterCrop transform, imported as
                        // TransitionOptions, into a 90 by 90 dp area of the image zone.
                        GlideApp.with(this)
                            .asBitmap()
                            .load(gfxItem.imagePath)
                            .transform(
                                TransitionOptions()
                            )
                            .into(imagePreviewTarget!!)
                    } else {
                        // Without an image, any in-flight load is dropped and the image zone is
                        // emptied.
                        GlideApp.with(this).clear(imagePreviewTarget)
                        binding.gfxPreviewView.setDropImage(gfxItem.toImageZoneType(), null)
                    }
                }
                is GfxOverShoulder -> {
                    val currentState = viewModel.viewState.valueOrThrow()
                    binding.gfxPreviewView.clearDropImages()
                    binding.gfxPreviewView.setDropImage(
                        viewModel.buildGfxItem().toZoneType(),
                        currentState.previewBitmap
                    )
                }
            }
        }

        viewModel.isLoading.observeNonNull(viewLifecycleOwner) { isLoading ->
            binding.progressLayout.visibleOrGone(isLoading)
            if (isLoading) {
                progressAnimator.start()
            } else {
                progressAnimator.cancel()
            }
        }

        // One full turn per second, repeating forever at constant speed until cancelled.
        progressAnimator =
            ObjectAnimator.ofFloat(binding.progressImage, View.ROTATION, 0f, 360f).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }

    }
}
