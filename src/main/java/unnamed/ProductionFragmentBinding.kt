/*
 * Binds a ProductionViewModel to the production screen's views and routes six click sources back
 * into that view model. setViewModel and the two LiveData observers OR a bit into mDirtyFlags,
 * invalidateAll sets the full-bind bit, and a rebind is then requested. executeBindings takes and
 * clears those bits under the lock, re-reads viewState and vuStatus, and updates only the view
 * groups whose mask matches. Click listeners are attached only on a full bind. Each listener calls
 * onClick with its own source id, which reads the current state and acts on the view model.
 */
package unnamed

import android.util.SparseIntArray
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.ralvalix.ce.ui.production.ProductionViewModel
import com.ralvalix.multicam.R

/**
 * The views sit at fixed slots of the 28-entry array built by mapBindings. Slot 0 is the root
 * ConstraintLayout, and slots 11 to 27 are the id-only views listed in sViewsWithIds. The 2 lines
 * up with the two local field ids, 0 and 1.
 */
open class ProductionFragmentBinding
private constructor(bindingComponent: DataBindingComponent?, view: android.view.View, bindings: Array<Any?>) :
        FragmentProductionBinding(bindingComponent, view, 2, bindings[21] as android.view.View, bindings[22] as com.google.android.material.bottomnavigation.BottomNavigationView, bindings[6] as androidx.recyclerview.widget.RecyclerView, bindings[16] as androidx.recyclerview.widget.RecyclerView, bindings[15] as android.widget.Space, bindings[18] as androidx.fragment.app.FragmentContainerView, bindings[10] as androidx.constraintlayout.widget.Group, bindings[4] as com.ralvalix.ce.common_ui.presentation.widget.GoLiveButton, bindings[20] as com.ralvalix.ce.common_ui.util.message.MessageView, bindings[19] as android.widget.FrameLayout, bindings[1] as android.widget.ImageView, bindings[12] as android.view.View, bindings[13] as com.ralvalix.ce.ui.widget.scene.SceneTextureView, bindings[8] as androidx.constraintlayout.widget.Group, bindings[5] as com.ralvalix.ce.common_ui.presentation.widget.GoLiveButton, bindings[0] as androidx.constraintlayout.widget.ConstraintLayout, bindings[17] as android.view.View, bindings[23] as androidx.constraintlayout.widget.Guideline, bindings[7] as android.widget.TextView, bindings[3] as android.widget.ImageView, bindings[9] as android.widget.TextView, bindings[11] as androidx.constraintlayout.widget.Guideline, bindings[14] as androidx.constraintlayout.helper.widget.Flow, bindings[2] as com.ralvalix.ce.common_ui.presentation.widget.VuMeterView, bindings[24] as android.widget.TextView, bindings[25] as android.widget.ImageView, bindings[26] as androidx.recyclerview.widget.RecyclerView, bindings[27] as android.widget.ImageView), OnClickListener.OnClickCallback {

    // Attached to captureNamedButton; it reports source id 1, whose branch inverts the mute flag.
    val mCallback1: android.view.View.OnClickListener

    // Attached to switchButtonIcon; it reports source id 6, whose branch flips the scenes panel.
    val mCallback6: android.view.View.OnClickListener

    // Attached to goLiveNamedButton; it reports source id 4, whose branch acts on audioState.
    val mCallback4: android.view.View.OnClickListener

    // Attached to pgmSwitchButton; it reports source id 2, whose branch toggles
    // isDebugInfoVisible.
    val mCallback2: android.view.View.OnClickListener

    // Attached to pgmCameraText; it reports source id 5, whose branch toggles the health stats.
    val mCallback5: android.view.View.OnClickListener

    // Attached to captureButton; it reports source id 3, whose branch acts on muteState.
    val mCallback3: android.view.View.OnClickListener

    // Pending-change bits, read and written in this class only inside synchronized(this). The
    // start value of -1 sets every bit, so hasPendingBindings reports true before the first bind.
    var mDirtyFlags: Long = -1

    // mapBindings fills 28 slots, finding both the tagged bound views and the id-only views in
    // sViewsWithIds, then hands the array to the private constructor.
    constructor(bindingComponent: DataBindingComponent?, view: android.view.View) :
            this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, null, sViewsWithIds))


    init {
        // Clears the binding tags on the eleven views that carry expressions; mapBindings has
        // already used those tags to find them.
        this.audioVolume.setTag(null)
        this.bottomContainer.setTag(null)
        this.captureButton.setTag(null)
        this.captureNamedButton.setTag(null)
        this.goLiveButton.setTag(null)
        this.goLiveNamedButton.setTag(null)
        this.mainLayout.setTag(null)
        this.pgmCameraText.setTag(null)
        this.pgmSwitchButton.setTag(null)
        this.switchButtonIcon.setTag(null)
        this.vuMeterView.setTag(null)
        // Tags the root with this binding so the binding can later be looked up from the view.
        view.setTag(R.id.dataBinding, this)
        // The listeners are created before invalidateAll, so they exist when the full-bind pass
        // attaches them.
        mCallback6 = OnClickListener(this, 6)
        mCallback4 = OnClickListener(this, 4)
        mCallback1 = OnClickListener(this, 1)
        mCallback5 = OnClickListener(this, 5)
        mCallback3 = OnClickListener(this, 3)
        mCallback2 = OnClickListener(this, 2)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Sets rather than ORs the full-bind bit. Because 0x8 falls inside both masks 0xd and
            // 0xe, the next executeBindings recomputes every view and also attaches the click
            // listeners.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still pending.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 20 is the only variable id this binding accepts, and it goes to setViewModel. Any other
        // id returns false, so the caller knows the value was not applied.
        if (20 == variableId) {
            setViewModel(variable as ProductionViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: ProductionViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            // 0x4 falls inside both masks 0xd and 0xe, so a new view model re-registers both
            // LiveData observers and rebinds every state-driven view. It does not re-attach the
            // click listeners, which need 0x8.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local field 0 is the viewState LiveData and 1 is the vuStatus LiveData, matching the ids
        // given to updateLiveDataRegistration. Returning true lets the base class schedule a
        // rebind.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelProductionState(`object` as LiveData<*>, fieldId)
            }
            1 -> {
                return onChangeViewModelSceneListState(`object` as LiveData<*>, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelProductionState(ViewModelProductionState: LiveData<*>, fieldId: Int): Boolean {
        // Only fieldId 0 counts as a change; any other id leaves the flags untouched and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSceneListState(ViewModelSceneListState: LiveData<*>, fieldId: Int): Boolean {
        // Marks bit 0x2, so the next pass reruns only the vu meter block and the production-state
        // views stay as they are.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    // dirty bits: 0x1 productionState, 0x2 sceneListState, 0x4 viewModel, 0x8 initial bind
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Snapshots and clears the flags under the lock. Changes that arrive during the bind then
        // set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.mViewModel
        // These defaults stand when the view model or its state value is null; a null state, for
        // example, leaves audioNotMuted and scenesHidden true.
        var captureActive: Boolean = false
        var captureLoading: Boolean = false
        var streamActive: Boolean = false
        var streamLoading: Boolean = false
        var healthStatsEnabled: Boolean = false
        var scenesVisible: Boolean = false
        var scenesHidden: Boolean = false
        var previewVisible: Boolean = false
        var audioNotMuted: Boolean = false
        var status: VuStatus? = null

        if ((dirtyFlags and 0xfL) != 0L) {
            // 0xd is 0x1, 0x4 and 0x8 combined: a viewState change, a new view model or a full
            // bind. A change to vuStatus alone (0x2) skips this block.
            if ((dirtyFlags and 0xdL) != 0L) {
                var viewModelProductionState: LiveData<ProductionViewState>? = null
                if (viewModel != null) {
                    viewModelProductionState = viewModel.viewState
                }
                // Registers the current viewState LiveData under local field 0 and replaces any
                // earlier registration; with no view model the LiveData passed is null.
                updateLiveDataRegistration(0, viewModelProductionState)

                var viewModelProductionStateValue: ProductionViewState? = null
                if (viewModelProductionState != null) {
                    viewModelProductionStateValue = viewModelProductionState.value
                }

                var audioMuted: Boolean = false
                if (viewModelProductionStateValue != null) {
                    // muteState drives the capture button and audioState drives the named go-live
                    // button. ACTIVE sets the active flag and LOADING sets the loading flag, while
                    // any other value leaves both false.
                    val captureState = viewModelProductionStateValue.muteState
                    captureActive = captureState == CaptureState2.ACTIVE
                    healthStatsEnabled = viewModelProductionStateValue.healthStatsVisible
                    scenesVisible = viewModelProductionStateValue.scenesVisible
                    val streamState = viewModelProductionStateValue.audioState
                    streamActive = streamState == CaptureState2.ACTIVE
                    captureLoading = captureState == CaptureState2.LOADING
                    previewVisible = viewModelProductionStateValue.previewVisible
                    audioMuted = viewModelProductionStateValue.playMuteBusySound
                    streamLoading = streamState == CaptureState2.LOADING
                }
                // audioMuted comes from playMuteBusySound and is inverted here to give
                // captureNamedButton's toggled value.
                audioNotMuted = !audioMuted
                // scenesHidden goes to goLiveButton, so goLiveButton and bottomContainer always
                // receive opposite values.
                scenesHidden = !scenesVisible
            }
            // 0xe is 0x2, 0x4 and 0x8 combined: a vuStatus change, a new view model or a full
            // bind.
            if ((dirtyFlags and 0xeL) != 0L) {
                var viewModelSceneListState: LiveData<VuStatus>? = null
                if (viewModel != null) {
                    viewModelSceneListState = viewModel.vuStatus
                }
                // Registers vuStatus under local field 1, so its updates come back through
                // onFieldChange as bit 0x2.
                updateLiveDataRegistration(1, viewModelSceneListState)

                if (viewModelSceneListState != null) {
                    status = viewModelSceneListState.value
                }
            }
        }

        // Uses the same 0xd mask, so these writes happen only when the values above were
        // recomputed. For example, muteState LOADING gives captureButton setActive(false) and
        // setLoading(true).
        if ((dirtyFlags and 0xdL) != 0L) {
            this.audioVolume.bindVisibleOrGone(healthStatsEnabled)
            this.bottomContainer.bindVisibleOrGone(scenesVisible)
            this.captureButton.setActive(captureActive)
            this.captureButton.setLoading(captureLoading)
            setToggled(this.captureNamedButton, audioNotMuted)
            this.goLiveButton.bindVisibleOrGone(scenesHidden)
            this.goLiveNamedButton.setActive(streamActive)
            this.goLiveNamedButton.setLoading(streamLoading)
            this.pgmCameraText.bindVisibleOrGone(previewVisible)
        }

        // Click listeners are attached only on a full bind, at construction or after
        // invalidateAll, and never on view-model or state changes.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.captureButton.setOnClickListener(mCallback3)
            this.captureNamedButton.setOnClickListener(mCallback1)
            this.goLiveNamedButton.setOnClickListener(mCallback4)
            this.pgmCameraText.setOnClickListener(mCallback5)
            this.pgmSwitchButton.setOnClickListener(mCallback2)
            this.switchButtonIcon.setOnClickListener(mCallback6)
        }

        // A new view model or a full bind also pushes the latest vuStatus, even when that value
        // has not changed.
        if ((dirtyFlags and 0xeL) != 0L) {
            // bindVuStatus (UiWidgetExtensions.kt, not in the build yet) inline: a null status keeps the last value
            if (status != null) this.vuMeterView.setVuStatus(status)
        }
    }

    // sourceId is the id each OnClickListener was created with
    final override fun onClick(sourceId: Int, view: android.view.View?) {
        // Each branch does nothing when no view model is set. Otherwise it reads the current
        // viewState through Strings.requireValue before acting.
        when (sourceId) {
            1 -> {

                val ViewModel = this@ProductionFragmentBinding.mViewModel
                if (ViewModel != null) {
                    val audioMuteUseCase = ViewModel.changeAudioVolumeUseCase
                    // Sends the inverse of playMuteBusySound to the use case; for example, false
                    // in the state becomes a call with true.
                    val muted = !Strings.requireValue(ViewModel.viewState, "viewState").playMuteBusySound
                    audioMuteUseCase(muted)
                }
            }
            2 -> {

                val ViewModel = this@ProductionFragmentBinding.mViewModel
                if (ViewModel != null) {
                    // Toggles the production stats in the state, then also persists it through the settings
                    // repository; errors are logged, not rethrown.
                    val enabled = !Strings.requireValue(ViewModel.viewState, "viewState").isDebugInfoVisible
                    // This branch flips isDebugInfoVisible; the stats toggled by source id 5 live
                    // in healthStatsVisible instead.
                    ViewModel.updateViewState { copy(isDebugInfoVisible = enabled) }
                    ViewModel.toggleProductionStatsUseCase.appSettingsRepository.setShowProductionStats(enabled).onIoToMain().subscribeSafely()
                }
            }
            3 -> {

                val ViewModel = this@ProductionFragmentBinding.mViewModel
                if (ViewModel != null) {
                    // Idle opens capture (record) setup, a running recording asks before it stops,
                    // and a starting/stopping one ignores the click.
                    when (Strings.requireValue(ViewModel.viewState, "viewState").muteState) {
                        CaptureState2.IDLE -> ViewModel.dispatch(ProductionAction.ProductionCommand.OpenMevoList)
                        CaptureState2.ACTIVE -> ViewModel.events.castAndSetEvent(ProductionIntent.Idle)
                        else -> {}
                    }
                }
            }
            4 -> {

                val ViewModel = this@ProductionFragmentBinding.mViewModel
                if (ViewModel != null) {
                    // Same scheme for the stream: idle opens go-live setup (the stream screen), a
                    // running stream asks before it stops, others do nothing.
                    when (Strings.requireValue(ViewModel.viewState, "viewState").audioState) {
                        CaptureState2.IDLE -> ViewModel.dispatch(ProductionAction.ProductionCommand.ShowPreview)
                        CaptureState2.ACTIVE -> ViewModel.onStreamButtonClicked()
                        else -> {}
                    }
                }
            }
            5 -> {

                val ViewModel = this@ProductionFragmentBinding.mViewModel
                if (ViewModel != null) {
                    // The panel animates, and the state keeps its visibility when the animation ends.
                    // When turning stats on, the statistics subscription is kept so turning them
                    // off can dispose it.
                    val enabled = !Strings.requireValue(ViewModel.viewState, "viewState").healthStatsVisible
                    // enabled is the inverse of healthStatsVisible, so a click while the stats are
                    // hidden subscribes and a click while they are shown disposes.
                    if (enabled) {
                        val sourceStatisticsUseCase = ViewModel.uiSourceStatisticsUseCase
                        // Each emission from getAll is mapped through MediaStatisticsMapper,
                        // passed through onIoToMain and observed by a StatisticsObserver built for
                        // the view model.
                        val observable = sourceStatisticsUseCase.sourceStatisticsRepository.getAll().map(MediaStatisticsMapper<Any, Any>(sourceStatisticsUseCase))
                        ViewModel.debugStatsDisposable = observable.onIoToMain().subscribe(StatisticsObserver(ViewModel))
                    } else {
                        // A null disposable, as when the stats were never turned on, means there
                        // is nothing to dispose.
                        val disposable = ViewModel.debugStatsDisposable
                        if (disposable != null) {
                            disposable.dispose()
                        }
                    }
                    // The event is sent in both cases and carries the new flag.
                    ViewModel.events.castAndSetEvent(ProductionIntent.UpdateHealthStats(enabled))
                }
            }
            6 -> {

                val ViewModel = this@ProductionFragmentBinding.mViewModel
                // Sends the inverse of scenesVisible; once the state updates, that value drives
                // bottomContainer and goLiveButton in opposite ways.
                if (ViewModel != null) {
                    // Flips the controls: the scenes panel takes their place (the state keeps it when the transition ends).
                    ViewModel.events.castAndSetEvent(ProductionIntent.UpdateLandscapeScenes(!Strings.requireValue(ViewModel.viewState, "viewState").scenesVisible))
                }
            }
        }
    }

    // Slots 0 to 10 are absent here; those are the views with binding expressions, which
    // mapBindings finds through their tags.
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Each id maps to its slot in the 28-entry bindings array; those views only need
            // references, not binding expressions.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.topPadding, 11)
            sViewsWithIds.put(R.id.pgmBackground, 12)
            sViewsWithIds.put(R.id.pgmTextureView, 13)
            sViewsWithIds.put(R.id.vuMeterFlow, 14)
            sViewsWithIds.put(R.id.healthStatsSpace, 15)
            sViewsWithIds.put(R.id.goLiveStatsList, 16)
            sViewsWithIds.put(R.id.scenesLayoutBgView, 17)
            sViewsWithIds.put(R.id.innerContainerSmall, 18)
            sViewsWithIds.put(R.id.messageViewLayout, 19)
            sViewsWithIds.put(R.id.messageView, 20)
            sViewsWithIds.put(R.id.bottomBackgroundView, 21)
            sViewsWithIds.put(R.id.bottomNavigationView, 22)
            sViewsWithIds.put(R.id.scenesLayoutTopGuideline, 23)
            sViewsWithIds.put(R.id.showScenesButton, 24)
            sViewsWithIds.put(R.id.toggleHealthStats, 25)
            sViewsWithIds.put(R.id.debugInfoListView, 26)
            sViewsWithIds.put(R.id.closeButton, 27)
        }
    }
}
