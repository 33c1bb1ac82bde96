/*
 * Shows the crop screen for the Mevo camera named in the navigation arguments, joining a view
 * model, a production view and an injected transition handler. The view model's view state chooses
 * the scenes the two texture views render and, the first time its settings are loaded, sets up the
 * crop view. The fragment's crop and static-shot callbacks forward user edits to the view model.
 * Events coming back from the view model are routed by handleCropEvent. Tearing down the view
 * stops the handler, releases the vision processor and clears the init flag, so a new view sets
 * itself up again.
 */
package com.ralvalix.ce.presentation.crop

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SizeF
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bridalio.mevo.computervision.JniComputerVisionProcessor
import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.ce.ui.production.crop.ProductionUiView
import com.ralvalix.multicam.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.CropEvent
import unnamed.CropListener
import unnamed.CropTouchListener
import unnamed.ExternalTouchListener
import unnamed.FragmentMevoCropBinding
import unnamed.GestureListener
import unnamed.Logger
import unnamed.MevoCropFragmentArgs
import unnamed.MevoCropTransitionHandler
import unnamed.StaticShotCallback
import unnamed.StaticShotsObserver
import unnamed.StaticTrackerFinder
import unnamed.TouchWrapper
import unnamed.checkBorders
import unnamed.getDimenPx
import unnamed.isLandscape
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.zoom

/**
 * Implements the crop and static-shot callbacks so that the touch listeners, tracker finder and
 * shot observer, which are all given this fragment, report back through one object.
 */
class MevoCropFragment : BaseFragment<MevoCropViewModel, FragmentMevoCropBinding>(MevoCropViewModel::class),
    CropListener, StaticShotCallback {
    private val args: MevoCropFragmentArgs by navArgs()

    override val layoutId: Int = R.layout.fragment_mevo_crop

    /**
     * The view model is keyed by mevoId through Koin parameters, and it reads the navigation args
     * when it is first used.
     */
    override val viewModel: MevoCropViewModel by viewModel(clazz = viewModelClass) { parametersOf(args.mevoId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)

        // Observing through viewLifecycleOwner ties the event stream to the view, not to the
        // fragment instance.
        viewModel.uiEvents.observeEvent(viewLifecycleOwner) { handleCropEvent(it) }
        // The view state names the output scenes shown (FFOV 65534, program 65535) and, once
        // loaded, the settings the crop view starts from.
        viewModel.viewState.observeNonNull(viewLifecycleOwner) { scenes ->
            with(binding) {
                val previewSceneId = if (scenes.isFfovOutputShown) FFOV_SCENE_ID else -1
                // A scene id is assigned only when it differs, so repeated view-state emissions
                // don't call the setter again; -1 is the value used when an output is hidden.
                if (previewTextureView.sceneId != previewSceneId) {
                    previewTextureView.sceneId = previewSceneId
                }
                // The program scene is only shown when it is visible
                val programSceneId = if (scenes.isPgmOutputShown) PGM_SCENE_ID else -1
                if (pgmTextureView.sceneId != programSceneId) {
                    pgmTextureView.sceneId = programSceneId
                }
                pgmTextureView.visibility = if (scenes.isPgmOutputShown) View.VISIBLE else View.GONE
                this.view.setDrawRealTransitionCropForDebug(scenes.isDebugEnabled)
            }
            val settings = scenes.initialSettings
            // View state can be emitted many times with settings present, so the flag makes
            // initialisation run once per view; onDestroyView clears it.
            if (settings != null && !cropViewInitialised) {
                cropViewInitialised = true
                handleCropEvent(
                    CropEvent.InitCropView(
                        settings.mevoVideoFormat,
                        NormalizedRect(settings.startX, settings.startY, settings.endX, settings.endY, false),
                        settings.cropSettings
                    )
                )
            }
        }
        // The observer wraps this fragment as the StaticShotCallback that receives scene list
        // updates.
        viewModel.sceneList.observeNonNull(viewLifecycleOwner, StaticShotsObserver(this))

        // Create the listener for crop gestures
        val gestureListener = GestureListener(
            requireContext(),
            CropTouchListener(this)
        )

        binding.gestureDetector.setOnTouchListener(TouchWrapper(gestureListener))
        // The crop view takes its own touches and its gesture controller reports to it.
        binding.view.gestureController.touchCallback = binding.view
        binding.view.setOnTouchListener(binding.view)
        // The offset is a dimension resource converted to pixels.
        binding.view.setTouchOffset(getDimenPx(R.dimen.crop_border_offset))
    }

    private val cropController: MevoCropTransitionHandler by inject()

    private var cropViewInitialised = false

    /**
     * Non-null only from InitCropView until onDestroyView releases it.
     */
    private var visionProcessor: JniComputerVisionProcessor? = null

    override fun onConfigurationUpdated(config: Configuration) {
        super.onConfigurationUpdated(config)
        with(binding) {
            val rootView: ConstraintLayout = rootLayout
            // Starts from a clone of the current root constraints, then loads the orientation's
            // constraint XML and applies it to the root layout.
            val constraints = ConstraintSet().apply { clone(rootView) }
            if (config.isLandscape()) {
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

    /**
     * Used as an expression, so every branch must yield Unit; the else branch covers the event
     * types that need no action.
     */
    private fun handleCropEvent(event: CropEvent) = when (event) {
        is CropEvent.AddedTacker -> {
            val shotId = event.trackerId
            val productionView = binding.view
            // The new shot is shown as a cut crop and selected.
            productionView.updateCurrentCropRect(event.rect, ProductionUiView.InteractionType.CUT)
            productionView.setActiveTracker(shotId)
        }
        is CropEvent.CancelCropMoveResult -> cropController.cancelCrop(event.rect)
        is CropEvent.InitCropView -> {
            val videoFormat = event.mevoVideoFormat
            val settings = event.cropSettings
            Logger.d("[MevoCrop]: initCropView")
            var cropRect = event.cropRect
                .divide(SizeF(videoFormat.width.toFloat(), videoFormat.height.toFloat()))
                .zoom(settings.maxZoom.toDouble())
                .checkBorders()
            // If the result is still wider than the whole frame, the full frame (0,0)–(1,1) is
            // used in its place.
            if (cropRect.width() > 1F) {
                cropRect = NormalizedRect(0f, 0f, 1f, 1f)
            }
            val productionView = binding.view
            // The view takes the video format, the hold and transition times (settings in
            // seconds) and the zoom limits, and finds the static shots.
            productionView.videoFormat = videoFormat
            // Settings hold seconds and the view needs milliseconds: for example 0.5 becomes 500,
            // and toLong drops any fraction of a millisecond.
            productionView.longPressTimeout = (settings.tapAndHoldDelay * 1000).toLong()
            // The gesture controller is given the same hold timeout as the view, so both detect a
            // long press at the same moment.
            productionView.gestureController.longPressTimeout = productionView.longPressTimeout
            productionView.fastTransitionTime = (settings.fastTransition * 1000).toLong()
            productionView.slowTransitionTime = (settings.slowTransition * 1000).toLong()
            productionView.wideZoomLimit = settings.defaultTapZoom.toDouble()
            productionView.trackerZoom = settings.maxZoom.toDouble()
            productionView.trackerProvider = StaticTrackerFinder(videoFormat, this)
            // Static shots that arrived before the provider (kept ones, on reopening) are shown once the view has its size.
            productionView.doOnLayout { viewModel.sceneList.value?.let(productionView::updateStaticShots) }
            // The vision processor reports its trackers to the view; its first construction sets the engine's
            // limits the view reads (how many static shots can be added).
            visionProcessor = JniComputerVisionProcessor(false, false, false, 1.0, settings.maxZoom.toDouble(),
                Handler(Looper.getMainLooper())).apply { setListener(productionView) }
            // The view gets its rect and its listeners before the controller is started with the
            // frame size, the fps, the same rect and this fragment.
            productionView.updateCropRect(cropRect)
            binding.view.setCropGestureListener(cropController)
            binding.view.setStaticShotListener(this)
            binding.view.setExternalOnTouchListener(ExternalTouchListener(this))
            cropController.start(
                SizeF(videoFormat.width.toFloat(), videoFormat.height.toFloat()),
                videoFormat.fps,
                cropRect,
                this
            )
            cropController.setCropRect(cropRect)
        }
        // Dismissed closes the screen.
        is CropEvent.Dismissed -> {
            findNavController().popBackStack()
            // popBackStack returns a Boolean, so Unit keeps this branch's type in line with the
            // others.
            Unit
        }
        // ClearCrop (each drawn frame) and Loaded: this version of the screen has no
        // handling for them.
        else -> Unit
    }

    override fun moveCrop(path: List<NormalizedRect>) {
        // The path is a list of normalized rects, passed on unchanged.
        viewModel.moveCrop(path)
    }

    override fun cutCrop(rect: NormalizedRect) {
        viewModel.cutCrop(rect)
    }

    override fun addStaticShot(rect: NormalizedRect) {
        Logger.d("[MevoCrop]: add static shot: $rect")
        viewModel.addStaticShot(rect)
    }

    /**
     * Static shots are addressed by integer id, and the view model owns adding, updating and
     * deleting them.
     */
    override fun deleteStaticShot(id: Int) {
        Logger.d("[MevoCrop]: delete static shot: $id")
        viewModel.deleteStaticShot(id)
    }

    override fun updateStaticShot(id: Int, newRect: NormalizedRect) {
        Logger.d("[MevoCrop]: update static shot: $id; $newRect")
        viewModel.updateStaticShot(id, newRect)
    }

    override fun cancelCropMove(delayMs: Int) {
        // The delay is passed through unchanged; a CancelCropMoveResult event reaching
        // handleCropEvent is how a rect gets to cropController.cancelCrop.
        viewModel.cancelCropMove(delayMs)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d("[MevoCrop]: destroyCropView")
        // The controller is stopped and the processor released before the flag is cleared and the
        // view reset, so the next view's first settings run a fresh InitCropView.
        cropController.stop()
        visionProcessor?.release()
        visionProcessor = null
        cropViewInitialised = false
        with(binding.view) {
            reset()
        }
        // Drops every observer this view lifecycle owner registered on uiEvents.
        viewModel.uiEvents.removeObservers(viewLifecycleOwner)
    }

    companion object {
        const val initialIndex: Int = 0
        private const val FFOV_SCENE_ID = 65534
        private const val PGM_SCENE_ID = 65535
    }
}
