/*
 * Backs a camera crop screen for the camera given by mevoId by turning Rx streams and a coroutine
 * flow into three LiveData values the view observes: static shot scenes, view state and one-shot
 * crop events. The streams subscribed in init are held in compositeDisposable, while onStart and
 * onStop pair up starting and stopping the ffov feed and its output scene. onStart also loads the
 * initial crop settings into viewState through cropDisposable, which onStop disposes. The crop and
 * static shot methods pass the view's rects on to use cases keyed by mevoId.
 */
package com.ralvalix.ce.presentation.crop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.SceneRepositoryHolder as AddFfovOutputSceneUseCase
import com.bridalio.utils.NormalizedRect
import unnamed.AddStaticShotUseCase
import unnamed.CameraControllerHolder as CancelCropMoveUseCase
import unnamed.CropEvent
import unnamed.CropRectConsumer
import unnamed.CropRectObserver
import unnamed.CropShotMapper
import unnamed.CropSettingsViewState
import unnamed.MultiCameraControllerHolder as CutCropUseCase
import unnamed.DeleteStaticShotUseCase
import unnamed.Event
import unnamed.DevSettingsSource as GetDevSettingsUseCase
import unnamed.MevoSettingsHolder2 as GetMevoCropSettingsUseCase
import unnamed.Logger
import unnamed.MevoPositionRequest
import unnamed.MevoSettingsUseCaseHolder as MevoVideoFormatUseCase
import unnamed.MultiCameraControllerHolder2 as MoveCropUseCase
import unnamed.ObserveCropSettingsUseCase
import unnamed.ScenesObserverHolder as ObserveFfovOutputSceneUseCase
import unnamed.SceneManagerHolder as ObserveFrameDrawnUseCase
import unnamed.MevoInputFlowUseCase as ObserveMevoConnectionStateUseCase
import unnamed.SceneListProvider2 as ObservePgmOutputSceneUseCase
import unnamed.StaticShotSelection as ObserveStaticShotsUseCase
import unnamed.RemoveFfovOutputSceneUseCase
import unnamed.Resource
import unnamed.SharedCropSettings
import unnamed.MultiCameraDependencies as StartFfovUseCase
import unnamed.MulticamHolder as StopFfovUseCase
import unnamed.StaticShotHolder as UpdateStaticShotUseCase
import unnamed.castAndSet
import unnamed.castAndSetEvent
import unnamed.onIoToMain
import unnamed.subscribeSafe

/**
 * Constructor parameters without val are used only in init and are not kept as fields.
 */
class MevoCropViewModel(
    private val mevoId: String,
    private val getFfovOutputSceneUseCase: ObserveFfovOutputSceneUseCase,
    private val getPgmOutputSceneUseCase: ObservePgmOutputSceneUseCase,
    observeFrameDrawnUseCase: ObserveFrameDrawnUseCase,
    observeStaticShotsUseCase: ObserveStaticShotsUseCase,
    private val addStaticShotUseCase: AddStaticShotUseCase,
    private val updateStaticShotUseCase: UpdateStaticShotUseCase,
    private val deleteStaticShotUseCase: DeleteStaticShotUseCase,
    private val cancelCropMoveUseCase: CancelCropMoveUseCase,
    private val cutCropUseCase: CutCropUseCase,
    private val moveCropUseCase: MoveCropUseCase,
    private val getMevoVideoFormatUseCase: MevoVideoFormatUseCase,
    private val getMevoCropUseCase: GetMevoCropSettingsUseCase,
    private val startFfovUseCase: StartFfovUseCase,
    private val stopFfovUseCase: StopFfovUseCase,
    private val addFfovOutputSceneUseCase: AddFfovOutputSceneUseCase,
    private val removeFfovOutputSceneUseCase: RemoveFfovOutputSceneUseCase,
    private val observeMevoConnectionStateUseCase: ObserveMevoConnectionStateUseCase,
    private val getDevSettingsUseCase: GetDevSettingsUseCase,
    private val observeCropSettingsUseCase: ObserveCropSettingsUseCase
) : BaseViewModel() {

    /**
     * Keeps the initial settings load from onStart apart from compositeDisposable, so onStop can
     * cancel just that load.
     */
    private var cropDisposable: Disposable? = null

    var isCropMoving = false

    /** Whether the finger on the crop screen has been held past the double-tap timeout. */
    var isLongTouch = false

    /**
     * Declared read-only but written through castAndSetEvent, as sceneList and viewState are
     * written through castAndSet.
     */
    val uiEvents: LiveData<Event<CropEvent>> = MutableLiveData()

    val sceneList: LiveData<List<MevoPositionRequest>> = MutableLiveData(emptyList())

    /**
     * Starts non-null so updateViewState has a state to copy before any stream emits.
     */
    val viewState: LiveData<CropSettingsViewState> = MutableLiveData(CropSettingsViewState())

    init {
        // Subscribed once, at construction, unlike the ffov work that onStart opens on each start.
        compositeDisposable.addAll(
            // Collect static shot scenes.
            observeStaticShotsUseCase.execute(mevoId)
                .onIoToMain()
                .subscribeSafe(sceneList::castAndSet),
            // Collect crop view state.
            observeMevoCropViewState()
                .onIoToMain()
                .subscribeSafe { state ->
                    updateViewState { state }
                },
            // Notify the view when frames are drawn.
            observeFrameDrawnUseCase()
                .onIoToMain()
                .subscribeSafe {
                    // Sent for every drawn frame, so the view clears its crop drawing as often as
                    // frames arrive.
                    uiEvents.castAndSetEvent(CropEvent.ClearCrop)
                }
        )

        // Collected in viewModelScope, so this flow ends with the view model's scope rather than
        // with compositeDisposable.
        viewModelScope.launch {
            observeMevoConnectionStateUseCase.execute(mevoId).collect { state ->
                if (state is Resource.Success) {
                    val connected = state.data
                    Logger.v("Connection changed: $connected")
                    if (!connected) {
                        handleDisconnected()
                    }
                }
            }
        }

    }

    /**
     * combineLatest emits only after all three sources have emitted, then again on each later
     * scene list change; dev settings come from a Single and so emit once. Example: an empty ffov
     * list and a one-scene pgm list give isFfovOutputShown false and isPgmOutputShown true.
     */
    private fun observeMevoCropViewState() = Observable.combineLatest(
        getFfovOutputSceneUseCase.execute()
            .map { it.isNotEmpty() },
        getPgmOutputSceneUseCase.execute()
            .map { it.isNotEmpty() },
        getDevSettingsUseCase.getSettings()
            .toObservable(),
        { isFfovOutputShown, isPgmOutputShown, devSettings ->
            CropSettingsViewState(
                isFfovOutputShown = isFfovOutputShown,
                isPgmOutputShown = isPgmOutputShown,
                isDebugEnabled = devSettings.showCropPreview
            )
        }
    )

    /**
     * Safely update view state with lambda block.
     */
    fun updateViewState(update: CropSettingsViewState.() -> CropSettingsViewState) {
        // If the value is null, the update is dropped instead of being built on a default state.
        val current = viewState.value ?: return
        val updated = current.update()
        viewState.castAndSet(updated)
    }

    override fun onStart() {
        super.onStart()
        startFfovUseCase.execute(mevoId)
            .onIoToMain()
            .subscribeSafe {}
            .addTo(compositeDisposable)

        addFfovOutputSceneUseCase.execute()
            .subscribeSafe()
            .addTo(compositeDisposable)

        Logger.v("[MevoCrop]: initCropView")
        // zip waits for all three sources, and firstOrError takes the first crop settings value or
        // fails if that stream completes without one. The camera crop comes as origin plus size
        // and becomes start and end corners: x 0.25 with width 0.5 gives startX 0.25 and endX
        // 0.75.
        cropDisposable = Single.zip(
            getMevoVideoFormatUseCase.execute(mevoId),
            getMevoCropUseCase.execute(mevoId),
            observeCropSettingsUseCase.execute()
                .firstOrError()
        ) { videoFormat, mevoCropSettings, cropSettings ->
            SharedCropSettings(
                startX = mevoCropSettings.x,
                startY = mevoCropSettings.y,
                endX = with(mevoCropSettings) { x + width },
                endY = with(mevoCropSettings) { y + height },
                mevoVideoFormat = videoFormat,
                cropSettings = cropSettings
            )
        }
            .onIoToMain()
            .subscribeSafe { settings ->
                updateViewState {
                    // copy keeps the ffov, pgm and debug flags set by the init stream and replaces
                    // only initialSettings.
                    copy(initialSettings = settings)
                }
            }
    }

    /** Cuts the camera's crop to the rect at once. */
    fun cutCrop(rect: NormalizedRect) {
        // Nothing reports back to the view; only the subscription is kept in compositeDisposable.
        cutCropUseCase.execute(mevoId, rect)
            .subscribeSafe()
            .addTo(compositeDisposable)
    }

    /** Moves the camera's crop along the path. */
    fun moveCrop(path: List<NormalizedRect>) {
        // As with cutCrop, the outcome is not passed to the view.
        moveCropUseCase.execute(mevoId, path)
            .subscribeSafe()
            .addTo(compositeDisposable)
    }

    /** Stops the camera's crop move; the view gets the crop it stopped at. */
    fun cancelCropMove(delayFrames: Int) {
        // Errors go to Logger.e here instead of through subscribeSafe.
        cancelCropMoveUseCase.execute(mevoId, delayFrames)
            .onIoToMain()
            .subscribe(CropRectConsumer(this), Logger::e)
            .addTo(compositeDisposable)
    }

    /** Stores [rect] as a static shot of the camera; the view is told the new shot's id. */
    fun addStaticShot(rect: NormalizedRect) {
        addStaticShotUseCase.execute(mevoId, rect)
            .onIoToMain()
            .subscribeSafe { CropRectObserver(this, rect)(it) }
            .addTo(compositeDisposable)
    }

    /** Moves the static shot [id] to [rect]. */
    fun updateStaticShot(id: Int, rect: NormalizedRect) {
        // The shot is first read by id from the repository, then CropShotMapper, holding the new
        // rect, turns it into the completable update.
        updateStaticShotUseCase.staticShotRepository[id]
            .flatMapCompletable(CropShotMapper(updateStaticShotUseCase, rect))
            .onIoToMain()
            .subscribeSafe()
            .addTo(compositeDisposable)
    }

    /** Removes the static shot [id]. */
    fun deleteStaticShot(id: Int) {
        // Deletes directly through the repository held by the use case.
        deleteStaticShotUseCase.staticShotRepository.deleteById(id)
            .onIoToMain()
            .subscribeSafe()
            .addTo(compositeDisposable)
    }

    /** The camera is gone: the crop screen closes. */
    private fun handleDisconnected() {
        uiEvents.castAndSetEvent(CropEvent.Dismissed)
    }

    override fun onStop() {
        super.onStop()
        // Undoes onStart in reverse order: the output scene added there is removed first, then the
        // ffov feed is stopped.
        removeFfovOutputSceneUseCase.execute()
            .subscribeSafe()
        stopFfovUseCase.execute(mevoId)
            .onIoToMain()
            .subscribeSafe {}

        Logger.v("[MevoCrop]: destroyCropView")
        // Cancels the initial settings load if it has not finished; the safe call covers a stop
        // with no earlier onStart.
        cropDisposable?.dispose()
    }
}
