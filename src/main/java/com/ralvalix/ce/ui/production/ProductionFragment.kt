/*
 * Drives the production screen from ProductionViewModel. viewState emissions are compared with
 * lastState to show or hide slides, the reconnect message, the health-stats strip and the scenes
 * panel without animation. One-shot events from viewModel.events open stop-confirmation and rating
 * dialogs, push messages onto messageQueue, and run the animated versions of the same panel
 * changes. onViewCreated wires the observers, adapters and messageQueue; onStart sets up the
 * bottom navigation and picks its tab on every start; onConfigurationUpdated swaps whole
 * ConstraintSet layouts on rotation and reapplies panel visibility from the current state.
 */
package com.ralvalix.ce.ui.production

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.doOnEnd
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.ralvalix.ce.common_ui.data.model.golive.CaptureError
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R

import io.reactivex.rxkotlin.addTo

import org.koin.android.ext.android.inject

import unnamed.CaptureState
import unnamed.PreferencesStore2 as DragController
import unnamed.EmptyNavigationListener
import unnamed.FragmentProductionBinding
import unnamed.LastSlideTapAction
import unnamed.LayoutStopStreamConfirmationBinding
import unnamed.ViewTransitionAnimator as MessageSwipeHandler
import unnamed.PostConnectionSlides
import unnamed.ProductionArgs
import unnamed.ProductionBottomNavListener
import unnamed.LaunchInAppReviewUseCase
import unnamed.ProductionDialogClickListener
import unnamed.ProductionFragmentNavigation
import unnamed.ProductionIntent
import unnamed.ProductionViewState as ProductionState
import unnamed.ProductionStatsAdapter
import unnamed.NotificationErrorResult as RecordingError
import unnamed.SpacingItemDecoration
import unnamed.StringListAdapter
import unnamed.UiMessage
import unnamed.getDimenPx
import unnamed.getDrawable
import unnamed.getIntegerAsLong
import unnamed.getNavController
import unnamed.isLandscape
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.onIoToMain
import unnamed.showAlertDialog
import unnamed.subscribeSafe
import unnamed.toMessageRes
import unnamed.visibleOrGone

/**
 * ProductionViewModel::class is passed to BaseFragment, and the viewModel and binding used below
 * come from that base.
 */
class ProductionFragment : BaseFragment<ProductionViewModel, FragmentProductionBinding>(ProductionViewModel::class) {

    /**
     * Reads ProductionArgs lazily; only selectedTab is used, and only on the first portrait
     * onStart.
     */
    private val sharedViewModelDelegate = navArgs<ProductionArgs>()

    override val layoutId: Int = R.layout.fragment_production

    private lateinit var productionStatsAdapter: ProductionStatsAdapter
    private lateinit var debugInfoStatsAdapter: StringListAdapter

    /**
     * Stays true for the life of this fragment instance, so after the first portrait onStart the
     * tab follows the inner nav controller instead of the arguments.
     */
    private var navigationInitialized = false
    /**
     * Holds the previous viewState emission and is null until the first one arrives, so every
     * comparison in the observer fires on that first emission.
     */
    private var lastState: ProductionState? = null

    /**
     * Injected lazily by Koin; it is initialised with messageView in onViewCreated and cleared in
     * onDestroyView.
     */
    private val messageQueue: DragController by inject()
    val inAppReviewManager: LaunchInAppReviewUseCase by inject()

    override fun onConfigurationUpdated(config: Configuration) {
        super.onConfigurationUpdated(config)

        val rootLayout = binding.mainLayout
        val constraintSet = ConstraintSet()
        // Each branch clones the current layout and then loads a whole orientation-specific
        // constraint file over it, which discards the panel constraints set earlier. Visibility is
        // therefore reapplied from the current viewState without animation, and it defaults to
        // hidden when there is no state yet.
        constraintSet.clone(rootLayout)

        if (config.isLandscape()) {
            constraintSet.load(requireContext(), R.xml.fragment_production_constraints_landscape)
            constraintSet.applyTo(rootLayout)
            val state = viewModel.viewState.value
            setScenesVisible(state?.scenesVisible ?: false, animate = false)
            // In landscape the scenes tab is always forced to be selected, as it also is in
            // onStart.
            selectSceneListTab()
        } else {
            constraintSet.load(requireContext(), R.xml.fragment_production_constraints_portrait)
            constraintSet.applyTo(rootLayout)
            val state = viewModel.viewState.value
            setHealthStatsVisible(state?.healthStatsVisible ?: false, animate = false)
        }
    }

    /**
     * Builds the stop dialog for recording (isStopRecording true) or for streaming. Example:
     * stopping a stream with muteState ACTIVE and hasYoutube false gives autoStop true and
     * hasAutoStop true, so the custom view is attached showing only stopRecordingToggle, and
     * checking it also stops recording.
     */
    private fun showStopConfirmation(isStopRecording: Boolean, hasYoutube: Boolean) {
        val title = if (isStopRecording) R.string.stop_recording_title else R.string.stop_streaming_title
        val message = if (isStopRecording) R.string.stop_recording_message else R.string.stop_streaming_message

        // When stopping a recording no state is read, so autoStop is false and the recording
        // toggle stays hidden.
        val state = if (isStopRecording) null else viewModel.viewState.value
        val autoStop = state != null && state.muteState == CaptureState.ACTIVE

        // The toggles are only shown when at least one of them applies
        val hasAutoStop = autoStop || hasYoutube
        // This local binding shadows the fragment's binding for the rest of the method and refers
        // to the dialog's own layout.
        val binding = LayoutStopStreamConfirmationBinding.inflate(layoutInflater)

        binding.completeYoutubeToggle.apply {
            visibility = if (hasYoutube) View.VISIBLE else View.GONE
        }
        binding.stopRecordingToggle.apply {
            visibility = if (!autoStop) View.GONE else View.VISIBLE
        }

        showAlertDialog(
                titleRes = title,
                messageRes = message,
                positiveButtonRes = R.string.stop,
                positiveAction = {
                    if (isStopRecording) {
                        viewModel.stopRecording()
                    } else {
                        // Recording is stopped along with the stream only when the toggle was
                        // visible and is checked.
                        if (autoStop && binding.stopRecordingToggle.isChecked) viewModel.stopRecording()
                        val saveStream = binding.completeYoutubeToggle.isChecked
                        // The YouTube choice is saved asynchronously, and the subscription is
                        // added to the view model's compositeDisposable rather than to anything
                        // scoped to this view.
                        viewModel.streamSettings.setSaveYoutubeBroadcast(completeBroadcast = saveStream)
                                .onIoToMain()
                                .subscribeSafe()
                                .addTo(viewModel.compositeDisposable)
                    }
                },
                negativeButtonRes = R.string.cancel,
                customView = binding.root.takeIf { hasAutoStop }
        )
    }

    private fun selectSceneListTab() {
        if (binding.bottomNavigationView.selectedItemId != R.id.sceneListFragment) {
            binding.bottomNavigationView.selectedItemId = R.id.sceneListFragment
        }
    }

    /**
     * Moves scenesLayoutBgView by rewiring its vertical constraints. When shown, its top sits at
     * scenesLayoutTopGuideline and its bottom at the parent's bottom; when hidden, both edges are
     * tied to the parent's bottom. TOP is cleared first in both cases so that the old top link
     * does not remain alongside the new one.
     */
    private fun setScenesVisible(visible: Boolean, animate: Boolean) {
        val rootLayout = binding.mainLayout

        val constraintSet = ConstraintSet()
        constraintSet.clone(rootLayout)
        if (visible) {
            constraintSet.clear(R.id.scenesLayoutBgView, ConstraintSet.TOP)
            constraintSet.connect(R.id.scenesLayoutBgView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            constraintSet.connect(R.id.scenesLayoutBgView, ConstraintSet.TOP, R.id.scenesLayoutTopGuideline, ConstraintSet.TOP, 0)
        } else {
            // Move the scenes panel below the bottom edge of the parent
            constraintSet.clear(R.id.scenesLayoutBgView, ConstraintSet.TOP)
            constraintSet.connect(R.id.scenesLayoutBgView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            constraintSet.connect(R.id.scenesLayoutBgView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        }

        // beginDelayedTransition must run before applyTo so that the constraint change is captured
        // and animated. onScenesTransitionEnd is reported only on this animated path.
        if (animate) {
            val duration = getIntegerAsLong(android.R.integer.config_shortAnimTime)
            val transition = AutoTransition().apply {
                setDuration(duration)
                addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        viewModel.onScenesTransitionEnd()
                    }
                })
            }
            TransitionManager.beginDelayedTransition(rootLayout, transition)
        }

        constraintSet.applyTo(rootLayout)

        // The button label and arrow always match the requested state, even when no animation
        // runs.
        binding.showScenesButton.setText(if (visible) R.string.hide_scenes else R.string.show_scenes)
        val drawable = getDrawable(if (visible) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up)
        binding.showScenesButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * Animates three values together, each starting from its current value: the healthStatsSpace
     * height toward prod_stats_height or 0, goLiveStatsList alpha toward 1 or 0, and the toggle
     * icon rotation toward -180 or 0. Because each starts from the current value, a reversal
     * mid-way continues from wherever the views are.
     */
    private fun setHealthStatsVisible(visible: Boolean, animate: Boolean) {
        val space = binding.healthStatsSpace
        val duration = getIntegerAsLong(android.R.integer.config_shortAnimTime)

        // Example: showing the strip while the space measures 0 px animates its height from 0 to
        // the prod_stats_height pixel value; hiding it goes from the measured height back to 0.
        val targetHeight = if (visible) getDimenPx(R.dimen.prod_stats_height) else 0
        val heightAnimator = ValueAnimator.ofInt(
                space.measuredHeight,
                targetHeight
        ).setDuration(duration)
        // Each frame writes the height into layoutParams and then requests layout, since changing
        // layoutParams alone does not trigger a new layout pass.
        heightAnimator.addUpdateListener {
            space.layoutParams.height = it.animatedValue as Int
            space.requestLayout()
        }

        val stats = binding.goLiveStatsList
        val fadeAnimator = ObjectAnimator.ofFloat(
                stats, "alpha", stats.alpha, if (visible) 1.0f else 0.0f
        ).setDuration(duration)

        val icon = binding.toggleHealthStats
        val rotateAnimator = ObjectAnimator.ofFloat(
                icon, "rotation", icon.rotation, if (visible) -180f else 0f
        ).setDuration(duration)

        // onHealthStatsAnimationEnd fires only on the animated path; the other branch jumps
        // straight to the end values.
        if (animate) {
            AnimatorSet().apply {
                interpolator = AccelerateDecelerateInterpolator()
                playTogether(heightAnimator, fadeAnimator, rotateAnimator)
                doOnEnd {
                    viewModel.onHealthStatsAnimationEnd()
                }
            }.start()
        } else {
            space.layoutParams.height = targetHeight
            space.requestLayout()
            stats.alpha = if (visible) 1.0f else 0.0f
            icon.rotation = if (visible) -180f else 0f
        }
    }

    /**
     * The adapters are detached before super.onDestroyView while binding is still in use, so the
     * lists drop their references to adapters that onViewCreated recreates for a new view.
     * messageQueue is then cleared after the view goes away.
     */
    override fun onDestroyView() {
        with(binding) {
            goLiveStatsList.adapter = null
            debugInfoListView.adapter = null
        }
        super.onDestroyView()

        messageQueue.clear()
    }

    /**
     * Runs on every start, so the navigation setup and the tab choice are redone each time the
     * fragment returns.
     */
    override fun onStart() {
        super.onStart()

        val bottomNavigation = binding.bottomNavigationView
        val innerNavigationView = binding.bottomNavigationView
        // A null tint keeps each menu icon's own colours, and making addAsset and more
        // non-checkable means tapping them never shows as the selected tab.
        innerNavigationView.itemIconTintList = null
        innerNavigationView.menu.findItem(R.id.addAsset).isCheckable = false
        innerNavigationView.menu.findItem(R.id.more).isCheckable = false
        // Scales by 1.5 the first view found with navigation_bar_item_icon_view inside the menu
        // view.
        with(innerNavigationView.getChildAt(0) as BottomNavigationMenuView) {
            findViewById<View>(R.id.navigation_bar_item_icon_view).apply {
                scaleY = 1.5f
                scaleX = 1.5f
            }
        }

        val innerNavController = binding.innerContainerSmall!!.getNavController()
        // setupWithNavController installs its own item listener, and the tab assignments below go
        // through it, so setting selectedItemId navigates innerNavController.
        bottomNavigation.setupWithNavController(innerNavController)

        val navController = binding.innerContainerSmall?.findNavController()

        // Landscape always shows scenes. In portrait, the first start maps selectedTab to a
        // destination (GFX gives gfxListFragment, for example); any other value, and every later
        // start, uses the nav controller's current destination, or -1 when there is none.
        if (requireContext().resources.configuration.isLandscape()) {
            selectSceneListTab()
        } else if (!navigationInitialized) {
            // On first display the tab comes from the navigation arguments
            val defaultId = when (sharedViewModelDelegate.value.selectedTab) {
                ProductionBottomTab.SCENES -> R.id.sceneListFragment
                ProductionBottomTab.GFX -> R.id.gfxListFragment
                ProductionBottomTab.AUDIO -> R.id.audioMixerFragment
                else -> navController?.currentDestination?.id ?: -1
            }
            binding.bottomNavigationView.selectedItemId = defaultId
            navigationInitialized = true
        } else {
            binding.bottomNavigationView.selectedItemId = (navController?.currentDestination?.id ?: -1)
        }

        // These are installed after the selection above and replace the listener from
        // setupWithNavController, so later taps go to ProductionBottomNavListener and reselecting
        // a tab goes to EmptyNavigationListener.
        bottomNavigation.setOnNavigationItemSelectedListener(ProductionBottomNavListener(this))
        bottomNavigation.setOnNavigationItemReselectedListener(EmptyNavigationListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        viewModel.viewState.observeNonNull(viewLifecycleOwner) { state ->
            if (state.showSlides) {
                // Slides are shown or hidden on every emission, not only when the value changes.
                PostConnectionSlides.show(binding, LastSlideTapAction(binding))
            } else {
                PostConnectionSlides.hide(binding)
            }

            // Example: a first emission with playUnMuteBusySound false compares null with false,
            // so the else branch runs and drops any permanent message.
            if (lastState?.playUnMuteBusySound != state.playUnMuteBusySound) {
                if (state.playUnMuteBusySound) {
                    messageQueue.addMessage(UiMessage(R.string.attempting_to_reconnect, type = UiMessage.Type.PERMANENT))
                } else {
                    // Drop the reconnect message, whether it is shown or still queued
                    val current = messageQueue.currentMessage
                    if (current != null && current.isPermanent()) {
                        messageQueue.hideCurrent()
                    } else if (messageQueue.messageQueue.isNotEmpty()) {
                        // Removes the queued permanent reconnect message, leaving any other
                        // queued messages in place.
                        messageQueue.messageQueue.lastOrNull { it.isPermanent() }?.let { messageQueue.messageQueue.remove(it) }
                    }
                }
            }

            // These are applied without animation; animated changes arrive through the
            // UpdateHealthStats and UpdateLandscapeScenes events.
            if (lastState?.healthStatsVisible != state.healthStatsVisible) {
                setHealthStatsVisible(state.healthStatsVisible, animate = false)
            }
            if (lastState?.scenesVisible != state.scenesVisible) {
                setScenesVisible(state.scenesVisible, animate = false)
            }

            // Stored last so that the next emission is compared against this one.
            lastState = state
        }

        viewModel.events.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is ProductionIntent.Idle -> showStopConfirmation(true, false)
                is ProductionIntent.ConfirmStopStream -> showStopConfirmation(false, event.hasYoutube)
                is ProductionIntent.UpdateHealthStats -> setHealthStatsVisible(event.visible, animate = true)
                is ProductionIntent.UpdateLandscapeScenes -> setScenesVisible(event.visible, animate = true)
                is ProductionIntent.Cancel -> {
                    // A non-cancelable rating prompt; its two listeners receive 0 for yes and 1
                    // for not now, each together with this fragment.
                    showAlertDialog(R.string.rate_us_dialog_title, R.string.rate_us_dialog_message,
                        positiveButtonRes = R.string.yes, positiveAction = ProductionDialogClickListener(0, this@ProductionFragment),
                        negativeButtonRes = R.string.not_now, negativeAction = ProductionDialogClickListener(1, this@ProductionFragment),
                        cancelable = false)
                }
                is ProductionIntent.Reset -> {
                    messageQueue.addMessage(UiMessage(R.string.recording_was_saved, tintColor = R.color.green))
                }
                is ProductionIntent.Dismiss -> messageQueue.addMessage(UiMessage(R.string.first_successful_stream_message, primaryActionCallback = ProductionFragmentNavigation(this)))
                is ProductionIntent.CaptureErrorEvent -> {
                    val error = event.error
                    // Encoder speed, antilag and reconnect attempt errors are not shown
                    val message = when {
                        error is CaptureError.SlowCameraConnection -> UiMessage(error.toMessageRes(), primaryActionCallback = { requireActivity().finish() }, error = error)
                        error is CaptureError.Streamer.CriticalLowAudioEncodeSpeed ||
                                error == CaptureError.Streamer.CriticalLowVideoEncodeSpeed ||
                                error == CaptureError.Recorder.CriticalLowAudioEncodeSpeed ||
                                error == CaptureError.Recorder.CriticalLowVideoEncodeSpeed ||
                                error == CaptureError.Streamer.NotFatalRtmpReconnectAttemptFailed ||
                                error == CaptureError.Streamer.RtmpAntilag -> null
                        else -> UiMessage(error.toMessageRes(), error = error)
                    }
                    message?.let { messageQueue.addMessage(it) }
                }
                is ProductionIntent.CameraError -> {
                    val error = event.error
                    // The title starts as a value read from the error and is replaced only for
                    // BusyError; TimeoutError and AuthError keep it.
                    var title = error.mevoName
                    val text = when (error) {
                        is RecordingError.BusyError -> {
                            title = getString(R.string.error_camera_stopped_recording_title, error.mevoName)
                            getString(R.string.error_camera_full_sd_message, error.mevoName)
                        }
                        is RecordingError.TimeoutError -> getString(R.string.error_sd_card_error)
                        is RecordingError.AuthError -> getString(R.string.error_sd_card_missing)
                        else -> ""
                    }
                    // Error types with no branch of their own produce empty text, so they push no
                    // message.
                    if (text.isNotEmpty()) {
                        messageQueue.addMessage(UiMessage(titleStr = title, messageStr = text, ttl = UiMessage.LONG_DURATION, error = error))
                    }
                }
            }
        }

        // debugInfo entries must be non-null, because each is unwrapped with !! before its status
        // is read.
        viewModel.debugInfo.observeNonNull(viewLifecycleOwner) { stats ->
            debugInfoStatsAdapter.items = stats.map { it!!.status }
        }

        // The stats come from the view model's ticker (productionStats), not from the state.
        viewModel.productionStats.observeNonNull(viewLifecycleOwner) { stats ->
            binding.goLiveStatsList.visibleOrGone(stats.isNotEmpty())
            productionStatsAdapter.setItems(stats)
        }

        viewModel.pgmScene.observeNonNull(viewLifecycleOwner) { scene ->
            binding.pgmTextureView.sceneId = scene.sceneId
        }

        // Both adapters are lateinit and only assigned here, after the observers above are
        // registered; an observer invoked before these assignments would throw
        // UninitializedPropertyAccessException.
        productionStatsAdapter = ProductionStatsAdapter()
        // Both lists use the same default_offset_small spacing, each with its own decoration
        // instance.
        val statDecoration = SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.default_offset_small))
        binding.goLiveStatsList.addItemDecoration(statDecoration)
        binding.goLiveStatsList.adapter = productionStatsAdapter

        debugInfoStatsAdapter = StringListAdapter()
        val debugDecoration = SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.default_offset_small))
        binding.debugInfoListView.addItemDecoration(debugDecoration)
        binding.debugInfoListView.adapter = debugInfoStatsAdapter

        val directions = listOf(MessageSwipeHandler.Direction.LEFT, MessageSwipeHandler.Direction.RIGHT, MessageSwipeHandler.Direction.BOTTOM)
        // Binds messageQueue to messageView, passing BOTTOM as a single direction and then the
        // three-element direction list.
        messageQueue.init(binding.messageView, MessageSwipeHandler.Direction.BOTTOM, directions)
        // LEFT OUT until the swipe listeners build (SlideTouchListener/DragGestureListener name another store's members):
        // messageQueue.attachListeners()
        binding.closeButton.setOnClickListener {
            // Runs the primary action of whichever message messageView currently holds, such as
            // finishing the activity for SlowCameraConnection; nothing happens when there is no
            // message or it has no callback.
            binding.messageView.message?.primaryActionCallback?.invoke()
        }
    }

}
