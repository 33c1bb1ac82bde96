/*
 * Edits the settings of an over-shoulder graphic. Each control is wired to the view model through
 * a listener object that takes a small integer selector, the fragment and the model. Every
 * non-null view state redraws the radio groups, opacity bar, color swatch, preview bitmap and
 * background image. Results from the gallery, color picker and image editor either dispatch a crop
 * command or change the state and call refresh. The loading flag shows a spinning overlay.
 */
package com.ralvalix.multicam.gfx.overshoulder

import android.animation.ObjectAnimator
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import com.ralvalix.ce.common_ui.colorpicker.ColorPickerFragment
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.ce.gfx.GfxProcessor
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment
import com.ralvalix.multicam.gfx.gallery.ImageGalleryFragment
import unnamed.GfxTextHorizontalAlign as AlignHor
import unnamed.GfxTextVerticalAlign as AlignVer
import unnamed.OverShoulderDetailBinding as FragmentOverShoulderDetailBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ImageTransformation
import unnamed.Logger
import androidx.navigation.NavArgsLazy
import unnamed.OverShoulderSeekBarListener as OpacitySeekBarListener
import unnamed.OverShoulderCheckedListener as OverShoulderCheckedChangeListener
import unnamed.OverShoulderClickListener
import unnamed.OverShoulderDetailFragmentArgs
import unnamed.LiveState as OverShoulderViewState
import unnamed.ProductionAction
import unnamed.TiledDrawable
import unnamed.getDimenPx
import unnamed.getDrawable
import unnamed.getThemeColor
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel as lazyVM
import unnamed.observeNonNull
import org.koin.core.parameter.parametersOf
import androidx.fragment.app.setFragmentResultListener
import unnamed.setupToolbar
import unnamed.valueOrThrow
import unnamed.visibleOrGone

class OverShoulderDetailFragment : BaseFragment<OverShoulderDetailViewModel, FragmentOverShoulderDetailBinding>
    (OverShoulderDetailViewModel::class) {

    /**
     * Navigation arguments are parsed lazily on first read and throw if the fragment has no
     * arguments bundle.
     */
    val args by NavArgsLazy(OverShoulderDetailFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * The view model is built with the fullscreen flag and id, so the first read of viewModel also
     * parses args.
     */
    override val viewModel: OverShoulderDetailViewModel by lazyVM { parametersOf(args.fullscreen, args.id) }

    override val layoutId: Int = R.layout.fragment_over_shoulder_detail

    /**
     * Runs for each non-null state emission. The preview bitmap is read from the view model's
     * current viewState value, not from the state parameter.
     */
    private fun updateAvatarPreview(state: OverShoulderViewState) {
        Logger.log("[GFX] over shoulder view state change: $state")
        // Any text color other than exactly WHITE checks the black button, so a gray value also
        // selects black.
        binding.colorGroup.check(if (state.textColor != android.graphics.Color.WHITE)
            R.id.colorBlack else R.id.colorWhite)
        // These when expressions cover every enum constant, so a new alignment constant needs a
        // branch here.
        binding.directionGroup.check(when (state.textHorizontalAlign) {
            AlignHor.LEFT -> R.id.directionLeft
            AlignHor.CENTER -> R.id.directionCenter
            AlignHor.RIGHT -> R.id.directionRight
        })
        binding.alignmentGroup.check(when (state.verticalAlign) {
            AlignVer.TOP -> R.id.alignmentTop
            AlignVer.CENTER -> R.id.alignmentCenter
            AlignVer.BOTTOM -> R.id.alignmentBottom
        })
        // This progress is on a 0..100 scale, matching the max set in onViewCreated.
        binding.colorOpacitySeekBar.progress = state.backgroundColorAlphaProgress
        val color = state.backgroundColor
        // A background color of 0 (fully transparent) shows a repeating checker tile instead of a
        // solid color.
        val drawable: Drawable = if (color == 0) TiledDrawable(
                getDrawable(R.drawable.checktile), Shader.TileMode.REPEAT) else ColorDrawable(color)
        binding.colorPreviewView.setImageDrawable(drawable)

        val viewState = viewModel.viewState.valueOrThrow()
        // In fullscreen there is no side margin; otherwise the default offset is applied left and
        // right only.
        val margin = if (args.fullscreen) 0 else getDimenPx(R.dimen.default_offset)
        (binding.gfxPreviewView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, 0, margin, 0)
        binding.gfxPreviewView.setImageBitmap(viewState.preview)

        val bgImagePath = state.backgroundImage
        val imageView = binding.backgroundImageValue
        // Clearing first cancels any pending Glide load, so it cannot later overwrite the checker
        // tile; return then skips the load.
        if (bgImagePath.isEmpty()) {
            Glide.with(this).clear(imageView)
            val drawable = TiledDrawable(getDrawable(R.drawable.checktile), Shader.TileMode.REPEAT)
            imageView.setImageDrawable(drawable)
            return
        }
        // The load is tied to this fragment's lifecycle and center-crops the image into the view.
        Glide.with(this)
            .asDrawable()
            .load(bgImagePath)
            .transform(ImageTransformation())
            .into(imageView)
    }

    /**
     * The loading observer calls this, so it must be assigned before the first loading value is
     * delivered.
     */
    lateinit var progressAnimator: ObjectAnimator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // Setup toolbar.
        val title1 = getString(if (args.fullscreen) R.string.choose_position_full_screen else
            R.string.overshoulder_detail_screen_title_word1)
        // The first word and a space come first; the second word gets the theme's
        // colorOnSecondary. For example, with title1 "Over", start is 5 and end is 5 plus the
        // length of title2.
        val title2 = getString(R.string.logo_detail_screen_title_word2)
        val spannedTitle = SpannableStringBuilder("$title1 ")
        val colorOnSecondary = getThemeColor(R.attr.colorOnSecondary)
        val colorSpan = ForegroundColorSpan(colorOnSecondary)
        val start = spannedTitle.length
        val end = start + title2.length
        spannedTitle.append(title2)
        spannedTitle.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setupToolbar(title = spannedTitle)

        val model = viewModel
        // Click selectors and checked-change selectors are separate, so click 2 (action button)
        // and checked 2 (alignment group) are different controls.
        binding.gfxPreviewView.setOnClickListener(OverShoulderClickListener(0, this, model))
        binding.colorGroup.setOnCheckedChangeListener(OverShoulderCheckedChangeListener(0, this, model))
        binding.directionGroup.setOnCheckedChangeListener(OverShoulderCheckedChangeListener(1, this, model))
        binding.alignmentGroup.setOnCheckedChangeListener(OverShoulderCheckedChangeListener(2, this, model))
        binding.colorButton.setOnClickListener(OverShoulderClickListener(3, this, model))
        // The same action button reads Done in fullscreen and Next otherwise.
        binding.actionButton.setText(if (args.fullscreen)
            R.string.done else R.string.next)
        binding.actionButton.setOnClickListener(OverShoulderClickListener(2, this, model))
        binding.closeButton.setOnClickListener(OverShoulderClickListener(4, this, model))
        binding.resetButton.setOnClickListener(OverShoulderClickListener(1, this, model))
        // Opacity is handled as a 0..100 percentage.
        binding.colorOpacitySeekBar.max = 100
        binding.colorOpacitySeekBar.setOnSeekBarChangeListener(OpacitySeekBarListener(this, model))

        viewModel.viewState.observeNonNull(viewLifecycleOwner) {
            updateAvatarPreview(it)
        }
        viewModel.loading.observeNonNull(viewLifecycleOwner) {
            binding.progressLayout.visibleOrGone(it)
            if (it) progressAnimator.start() else progressAnimator.cancel()
        }
        // One linear full turn per second, repeating until the loading flag clears.
        progressAnimator = ObjectAnimator.ofFloat(binding.progressSpinner, View.ROTATION, 0f, 360f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }

        // Results from the image gallery, color picker and image editor screens.
        setFragmentResultListener(ImageGalleryFragment.REQUEST_KEY) { _, bundle ->
            val path = bundle.getString("imagePath") ?: return@setFragmentResultListener
            // A missing path is ignored. Otherwise the image is sent for cropping at the
            // processor's 1080 fullscreen width and height.
            val cmd = ProductionAction.ProductionCommand.AddOverShoulderImageCrop(path,
                    GfxProcessor.fullscreenWidth1080, GfxProcessor.fullscreenHeight1080)
            viewModel.dispatch(cmd)
        }
        // This listener is keyed by the picker's TAG. A missing "color" entry reads as 0, which
        // shows the checker tile.
        setFragmentResultListener(ColorPickerFragment.TAG) { _, bundle ->
            val argb = bundle.getInt("color")
            // Each result path changes the state and then calls refresh.
            viewModel.updateViewState { it.copy(backgroundColor = argb) }
            viewModel.refresh()
        }
        setFragmentResultListener(GfxImageEditFragment.REQUEST_KEY) { _, bundle ->
            val pathOrEmpty = bundle.getString(GfxImageEditFragment.KEY_PATH) ?: String()
            viewModel.updateViewState { it.copy(backgroundImage = pathOrEmpty) }
            viewModel.refresh()
        }
    }

}
