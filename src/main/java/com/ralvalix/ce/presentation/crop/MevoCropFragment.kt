package com.ralvalix.ce.presentation.crop

import android.content.res.Configuration
import android.os.Bundle
import android.util.SizeF
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.navArgs
import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.ce.ui.production.crop.ProductionUiView
import com.ralvalix.multicam.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.CropEvent
import unnamed.CropGestureController
import unnamed.CropListener
import unnamed.CropTouchListener
import unnamed.ExternalTouchListener
import unnamed.FragmentMevoCropBinding
import unnamed.GestureListener
import unnamed.Logger
import unnamed.MevoCropFragmentArgs
import unnamed.StaticShotCallback
import unnamed.TouchWrapper
import unnamed.UiEventsObserver
import unnamed.checkBorders
import unnamed.getDimenPx
import unnamed.isLandscape
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.zoom

class MevoCropFragment : BaseFragment<MevoCropViewModel, FragmentMevoCropBinding>(MevoCropViewModel::class),
    CropListener, StaticShotCallback {
    private val args: MevoCropFragmentArgs by navArgs()

    override val layoutId: Int = R.layout.fragment_mevo_crop

    override val viewModel: MevoCropViewModel by viewModel(clazz = viewModelClass) { parametersOf(args.mevoId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)

        viewModel.viewState.observeEvent(viewLifecycleOwner) { handleCropEvent(it) }
        viewModel.sceneList.observeNonNull(viewLifecycleOwner) { scenes ->
            with(binding) {
                // The scene id is assigned only when it differs, so an unchanged scene list does
                // not reset the preview surface.
                if (previewTextureView.sceneId != scenes.previewSceneId) {
                    previewTextureView.sceneId = scenes.previewSceneId
                }
                // The program scene is only shown when it is visible
                val programSceneId = if (scenes.isProgramVisible) scenes.programSceneId else -1
                if (pgmTextureView.sceneId != programSceneId) {
                    pgmTextureView.sceneId = programSceneId
                }
                pgmTextureView.visibility = if (scenes.isProgramVisible) View.VISIBLE else View.GONE
                this.view.setDrawRealTransitionCropForDebug(scenes.drawRealTransitionCropForDebug)
            }
        }

        // Create the listener for crop gestures
        val gestureListener = GestureListener(
            requireContext(),
            CropTouchListener(this)
        )

        binding.gestureDetector.setOnTouchListener(TouchWrapper(gestureListener))
        binding.view.setTouchOffset(getDimenPx(R.dimen.crop_border_offset))
    }

    private val cropController: CropGestureController by inject()

    override fun applyConstraintsForOrientation(config: Configuration) {
        super.applyConstraintsForOrientation(config)
        with(binding) {
            val rootView: ConstraintLayout = rootLayout
            // The set is cloned from the current layout first, so constraints not listed in the
            // XML keep their values.
            val constraints = ConstraintSet().apply { clone(rootView) }
            if (config.isLandscape) {
                constraints.load(
                    requireContext(),
                    R.xml.fragment_mevo_crop_constraints_landscape
                )
                constraints.applyTo(rootView)
            } else {
                constraints.load(requireContext(), R.xml.fragment_mevo_crop_constraints_portrait)
                constraints.applyTo(rootView)
            }
        }
    }

    private fun handleCropEvent(event: CropEvent) = when (event) {
        is CropEvent.SelectStaticShot -> {
            val shotId = event.id
            val productionView = binding.view
            // The shot rect is mapped into view coordinates before it is shown as a cut crop and
            // selected.
            productionView.showCrop(productionView.toViewRect(event.rect), ProductionUiView.CropMode.CUT)
            productionView.selectStaticShot(shotId)
        }
        is CropEvent.UpdateCurrentCrop -> cropController.updateCurrentCrop()
        is CropEvent.CancelCrop -> cropController.cancelCrop(event.rect)
        CropEvent.ClearPendingCrop -> {
            // Dropping the pending rect means a crop waiting to be applied is discarded.
            cropController.pendingRect = null
        }
        is CropEvent.Init -> {
            val videoFormat = event.videoFormat
            val settings = event.settings
            Logger.d("[MevoCrop]: initCropView")
            // The crop arrives in pixels; dividing by the video size makes it normalized to 0..1,
            // then it is zoomed by maxZoom and clamped to the frame borders. For example, x 480 on
            // a 1920-wide format becomes 0.25 before zoom.
            var cropRect = event.cropRect
                .divide(SizeF(videoFormat.width.toFloat(), videoFormat.height.toFloat()))
                .zoom(settings.maxZoom.toDouble())
                .checkBorders()
            // A normalized width above 1 means the zoomed crop is wider than the frame, so it
            // falls back to the full frame from 0,0 to 1,1.
            if (cropRect.width() > 1F) {
                cropRect = NormalizedRect(0.0, 0.0, 1.0, 1.0)
            }
            val productionView = binding.view
            productionView.init(
                videoFormat,
                settings.holdDuration,
                settings.borderSize,
                settings.cornerSize,
                settings.minZoom,
                settings.maxZoom
            )
            productionView.setInitialCropRect(cropRect)
            productionView.showCrop(cropRect, ProductionUiView.CropMode.CUT)
            // Listeners are attached only after init and setInitialCropRect, so gestures never
            // reach the controller before the view knows the video format and zoom limits.
            binding.view.setCropGestureListener(cropController)
            binding.view.setStaticShotListener(this)
            binding.view.setExternalOnTouchListener(ExternalTouchListener(this))
            cropController.start(
                SizeF(videoFormat.width.toFloat(), videoFormat.height.toFloat()),
                videoFormat.fps,
                cropRect,
                this
            )
            // uiEvents is observed only once Init has arrived, because its handling depends on the
            // started controller; onDestroyView removes these observers again.
            viewModel.uiEvents.observeNonNull(viewLifecycleOwner, UiEventsObserver(this))
            // The controller is started with the same rect first, then told it as the current
            // crop, so both the view and the controller begin from one rectangle.
            cropController.setCropRect(cropRect)
        }
        CropEvent.HideCrop -> binding.view.clearCrop()
    }

    /**
     * The view is updated first for immediate feedback, then the view model is told the new crop.
     */
    override fun onCropChanged(rect: NormalizedRect) {
        with(binding) {
            view.updateCropRect(rect)
        }
        viewModel.updateCropRect(rect)
    }

    override fun moveCrop(path: List<NormalizedRect>) {
        viewModel.moveCrop(path)
    }

    override fun cutCrop(rect: NormalizedRect) {
        viewModel.cutCrop(rect)
    }

    override fun addStaticShot(rect: NormalizedRect): Int {
        Logger.d("[MevoCrop]: add static shot: $rect")
        return viewModel.addStaticShot(rect)
    }

    override fun deleteStaticShot(id: Int) {
        Logger.d("[MevoCrop]: delete static shot: $id")
        viewModel.deleteStaticShot(id)
    }

    override fun updateStaticShot(id: Int, newRect: NormalizedRect) {
        Logger.d("[MevoCrop]: update static shot: $id; $newRect")
        viewModel.updateStaticShot(id, newRect)
    }

    override fun cancelCropMove(delayMs: Int) {
        viewModel.cancelCropMove(delayMs)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d("[MevoCrop]: destroyCropView")
        // The controller is stopped before the view is reset, so no gesture callback reaches a
        // view being torn down.
        cropController.stop()
        with(binding.view) {
            reset()
        }
        viewModel.uiEvents.removeObservers(viewLifecycleOwner)
    }

    companion object {
        const val initialIndex: Int = 0
    }
}
