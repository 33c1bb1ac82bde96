/*
 * Shows and edits a lower-third graphic. The fragment binds the view model, gives each control a
 * listener object that holds the fragment and the model, and redraws every control from the view
 * model's state whenever that LiveData changes. Results from the gallery, color picker and image
 * editor screens come back through fragment result listeners keyed by those screens' tags and are
 * passed into the view model; the latter two then call requestUpdate so the preview is rendered
 * again. The view model is built from the gfxId navigation argument, so navArgs must be readable
 * before viewModel is first used.
 */
package com.ralvalix.multicam.gfx.lowerthird

import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import com.ralvalix.ce.common_ui.colorpicker.ColorPickerFragment
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.ce.gfx.GfxProcessor
import com.ralvalix.multicam.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment
import com.ralvalix.multicam.gfx.gallery.ImageGalleryFragment
import unnamed.ProductionAction
import unnamed.ChangeTitleColor
import unnamed.GlideApp
import unnamed.Logger
import unnamed.LowerThirdClickListener
import unnamed.LowerThirdColorSelectListener
import unnamed.LowerThirdDetailBindingBase
import unnamed.LowerThirdDetailFragmentArgs
import unnamed.LowerThirdLineSelectListener
import unnamed.LowerThirdSeekBarListener
import unnamed.TiledDrawable
import com.bumptech.glide.load.resource.bitmap.CenterInside as bt
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ct
import unnamed.getDrawable
import unnamed.getThemeColor
import unnamed.observeNonNull
import unnamed.setupToolbar
import unnamed.valueOrThrow

class LowerThirdDetailFragment :
    BaseFragment<LowerThirdDetailViewModel, LowerThirdDetailBindingBase>(LowerThirdDetailViewModel::class) {

    companion object

    val navArgs: LowerThirdDetailFragmentArgs by navArgs()

    /**
     * Koin passes navArgs.gfxId as the constructor parameter, and an empty id leaves the view
     * model on its default state.
     */
    override val viewModel: LowerThirdDetailViewModel by viewModel { parametersOf(navArgs.gfxId) }

    override val layoutId: Int = R.layout.fragment_lower_third_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)

        val title1 = getString(R.string.choose_position_lowerthird)
        val title2 = getString(R.string.logo_detail_screen_title_word2)
        // The trailing space separates the two words; wordStart is taken after it, so only title2
        // gets the theme color. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span start
        // would also be colored, but text appended at its end would not.
        val spannable = SpannableStringBuilder("$title1 ")
        val color = getThemeColor(R.attr.colorOnSecondary)
        val colorSpan = ForegroundColorSpan(color)
        val wordStart = spannable.length
        spannable.append(title2)
        spannable.setSpan(colorSpan, wordStart, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setupToolbar(title = spannable)

        val model = viewModel
        with (binding) {
            // the index selects which action the shared listener runs
            gfxPreviewView.setOnClickListener(LowerThirdClickListener(0, this@LowerThirdDetailFragment, model))
            textColorRadioGroup.setOnCheckedChangeListener(LowerThirdColorSelectListener(this@LowerThirdDetailFragment, model))
            formatText.addOnButtonCheckedListener(LowerThirdLineSelectListener(0, this@LowerThirdDetailFragment, model))
            formatImage.addOnButtonCheckedListener(LowerThirdLineSelectListener(1, this@LowerThirdDetailFragment, model))
            resetButton.setOnClickListener(LowerThirdClickListener(1, this@LowerThirdDetailFragment, model))
            nextButton.setOnClickListener(LowerThirdClickListener(2, this@LowerThirdDetailFragment, model))
            backgroundColorValue.setOnClickListener(LowerThirdClickListener(3, this@LowerThirdDetailFragment, model))
            imageValue.setOnClickListener(LowerThirdClickListener(4, this@LowerThirdDetailFragment, model))
            // A maximum of 100 matches backgroundColorAlphaPercent, which the observer writes
            // directly into progress.
            colorOpacitySeekBar.max = 100
            colorOpacitySeekBar.setOnSeekBarChangeListener(LowerThirdSeekBarListener(this@LowerThirdDetailFragment, model))
        }

        // Each emission rewrites every control, so the listeners set above may fire from these
        // programmatic changes as well as from user input.
        viewModel.viewState.observeNonNull(viewLifecycleOwner) {
            Logger.d("[GFX] lower third view state change: $it")
            with (binding) {
                // Only an exact Color.WHITE selects the white button; any other value, such as a
                // grey, checks the black one.
                textColorRadioGroup.check(if (it.textColor != Color.WHITE) R.id.colorBlack else R.id.colorWhite)
                formatText.check(if (it.twoLine) R.id.formatTwoLine else R.id.formatOneLine)
                formatImage.check(if (it.withImage) R.id.formatWithImage else R.id.formatNoImage)
                backgroundColorValue.setImageDrawable(ColorDrawable(it.backgroundColor))
                colorOpacitySeekBar.progress = it.backgroundColorAlphaPercent

                // The preview bitmap and the large image use the LiveData's current value, read
                // again here, rather than the emitted it.
                val viewStateValue = this@LowerThirdDetailFragment.viewModel.viewState.valueOrThrow()
                gfxPreviewView.setImageBitmap(viewStateValue.previewBitmap)
                if (viewStateValue.withImage) {
                    // CenterCrop (imported as ct) fills the preview image view; when withImage is
                    // off, clearing cancels any pending load and empties the view.
                    GlideApp.with(this@LowerThirdDetailFragment)
                        .load(viewStateValue.imagePath)
                        .transform(ct())
                        .into(gfxImagePreviewView)
                } else {
                    GlideApp.with(this@LowerThirdDetailFragment).clear(gfxImagePreviewView)
                }

                val crop = it.imagePath
                val imageView = imageValue
                // An empty imagePath means no image has been chosen. The view is cleared first so
                // that a pending Glide load cannot replace the repeated checktile drawable.
                // Otherwise the image is loaded with CenterInside (imported as bt), so the whole
                // picture stays visible.
                if (crop.isEmpty()) {
                    GlideApp.with(this@LowerThirdDetailFragment).clear(imageView)
                    imageView.setImageDrawable(
                        TiledDrawable(getDrawable(R.drawable.checktile), Shader.TileMode.REPEAT)
                    )
                } else {
                    GlideApp.with(this@LowerThirdDetailFragment)
                        .load(crop)
                        .transform(bt())
                        .into(imageView)
                }
            }
        }
        // The gallery returns the picked path under imagePath, and nothing happens if that key is
        // missing. The path is sent as an AddLowerThirdImageCrop command with lowerThirdHeight1080
        // for both size arguments.
        setFragmentResultListener(ImageGalleryFragment.TAG) { _, b ->
            b.getString("imagePath")?.let {
                viewModel.dispatch(
                    ProductionAction.ProductionCommand.AddLowerThirdImageCrop(
                        it,
                        GfxProcessor.lowerThirdHeight1080,
                        GfxProcessor.lowerThirdHeight1080
                    )
                )
            }
        }
        // Bundle.getInt returns 0 when color is absent, so a result without that key applies color
        // 0. The state is changed first, then requestUpdate schedules a preview render from it.
        setFragmentResultListener(ColorPickerFragment.TAG) { _, b ->
            val color = b.getInt("color")
            with (viewModel) {
                updateViewState(ChangeTitleColor(color))
                requestUpdate()
            }
        }
        setFragmentResultListener(GfxImageEditFragment.TAG) { _, b ->
            val imagePath = b.getString("path") ?: ""
            with (viewModel) {
                updateViewState { it.copy(imagePath = imagePath) } // ChangeLowerThirdImagePath (absent)
                requestUpdate()
            }
        }
    }
}
