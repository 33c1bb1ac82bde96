/*
 * Drives the production screen by merging Rx streams into LiveData for the view: stream, record,
 * mute and reconnect state, VU levels, the program scene, dev settings, camera and capture errors,
 * capture endings, stream health and rate-us signals. Lasting state lives in viewState, which is
 * written only through updateViewState as an edited copy of the current value. One-off reactions
 * are sent to events as ProductionIntent values. Subscriptions go into the inherited
 * compositeDisposable, except the per-second stats poller, which onResume starts and onPause
 * stops.
 */
package com.ralvalix.ce.ui.production

import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.DevSettings
import com.ralvalix.ce.common_ui.data.model.golive.CaptureError
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import unnamed.SessionDuration as CaptureEnded
import unnamed.ProductionAction
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import timber.log.Timber
import unnamed.AnalyticsDependencies
import unnamed.AppSettingsHolder4
import unnamed.AppSettingsProvider
import unnamed.AppSettingsRepository2
import unnamed.ApplyCaptureSettings
import unnamed.ApplyConfigLambda
import unnamed.AudioPpmDataMapper
import unnamed.AudioRouter
import unnamed.AudioVolumeDependencies
import unnamed.AudioVolumeLogger
import unnamed.CameraErrorPairFilter
import unnamed.CaptureDurationFormatter
import unnamed.CaptureErrorStream
import unnamed.MulticamMixerHolder as CaptureEndedUseCase
import unnamed.ChangeAudioVolumeUseCase
import unnamed.DevSettingsObserver
import unnamed.EmptyListMapper
import unnamed.GoLivePlatformHolder
import unnamed.MediaSourceSnapshot
import unnamed.MevoSettingsDependencies
import unnamed.MevoSettingsRepositories
import unnamed.MulticamServiceHolder
import unnamed.NotificationErrorMapper
import unnamed.ObservableMapper
import unnamed.PairSettingsUpdateLambda
import unnamed.GlScene as PgmOutputScene
import unnamed.PlatformStatusStore
import unnamed.ProductionIntent
import unnamed.GoLiveStats as ProductionStat
import unnamed.ProductionViewState
import unnamed.ReconnectingStateUseCase
import unnamed.RateUsUseCase
import unnamed.RateUsUseCase2
import unnamed.ResultWrapper
import unnamed.SceneListProvider2
import unnamed.Schedulers2
import unnamed.SettingsCaptureDependencies
import unnamed.SourceStatisticsDeps
import unnamed.StateUpdateMapper
import unnamed.StatsListMapper
import unnamed.StopRecordingHelper
import unnamed.StreamStateCombiner
import unnamed.StreamStateUseCase
import unnamed.SuccessfulStreamUseCase
import unnamed.TicketStateMapper
import unnamed.UnitCoroutineUseCase
import unnamed.VuStatus
import unnamed.VideoQuality
import unnamed.StreamStopReason as CaptureStopReason
import unnamed.castAndSet
import unnamed.castAndSetEvent
import unnamed.isLandscape
import unnamed.onIo
import unnamed.onIoToMain
import unnamed.subscribeSafe
import unnamed.toMain

@Suppress("LongParameterList")
class ProductionViewModel(
    private val streamStateUseCase: StreamStateUseCase,
    private val recordStateUseCase: PlatformStatusStore,
    private val reconnectingStateUseCase: ReconnectingStateUseCase,
    private val productionStatsUseCase: CaptureDurationFormatter,
    getPgmOutputSceneUseCase: SceneListProvider2,
    val changeAudioVolumeUseCase: ChangeAudioVolumeUseCase,
    private val observeAudioMutedState: AudioVolumeDependencies,
    observeCaptureErrorsUseCase: CaptureErrorStream,
    observeVuStatusListUseCase: AudioPpmDataMapper,
    private val getAppSettingsUseCase: AppSettingsProvider,
    val toggleProductionStatsUseCase: AppSettingsRepository2,
    val streamSettings: AudioRouter,
    private val stopRecordUseCase: StopRecordingHelper,
    observeDevSettingsUseCase: DevSettingsObserver,
    val uiSourceStatisticsUseCase: SourceStatisticsDeps,
    observeCameraErrorsUseCase: MevoSettingsDependencies,
    observeLocalRecordingFinishedUseCase: MevoSettingsRepositories,
    private val deleteLastMevoRecordingsUseCase: SettingsCaptureDependencies,
    private val resumeAutoDirectorUseCase: MulticamServiceHolder,
    private val getGoLivePlatformUseCase: GoLivePlatformHolder,
    private val observeCaptureEndedUseCase: CaptureEndedUseCase,
    val setPostConnectionSlidesShownUseCase: UnitCoroutineUseCase,
    private val observeSuccessfulStreamUseCase: SuccessfulStreamUseCase,
    private val setHadFirstSuccessfulStreamUseCase: AppSettingsHolder4,
    private val rateUsDialogUseCase: AnalyticsDependencies,
    val handleRateUsDialogSkippedUseCase: RateUsUseCase,
    val handleRateUsDialogSuccessUseCase: RateUsUseCase2,
) : BaseViewModel() {

    // Handle of the stats poller. It stays null while paused so that onResume can tell whether a
    // poller must be started.
    private var productionStatsDisposable: Disposable? = null
    // These are exposed as read-only LiveData but created as MutableLiveData, and the view model
    // writes them through castAndSet or castAndSetEvent.
    val pgmScene: LiveData<PgmOutputScene> = MutableLiveData()
    val viewState: LiveData<ProductionViewState> = MutableLiveData(ProductionViewState())
    val events: LiveData<ResultWrapper<ProductionIntent>> = MutableLiveData()
    val vuStatus: LiveData<VuStatus> = MutableLiveData(VuStatus())
    val productionStats: LiveData<List<ProductionStat>> = MutableLiveData()
    val debugInfo: LiveData<List<MediaSourceSnapshot?>> = MutableLiveData()

    // Time of the last SlowCameraConnection error that was let through. Starting at 0 means the
    // first such error always passes the cooldown check.
    private var lastSlowCameraErrorMs = 0L
    companion object {
        /**
         * The cooldown is 60 seconds, which is 60000 ms.
         */
        private val SLOW_CAMERA_COOLDOWN_MS = TimeUnit.SECONDS.toMillis(60)
    }
    // Disposed when dev settings turn debug statistics off. Nothing in this class assigns it.
    var debugStatsDisposable: Disposable? = null


    init {
        // Every stream below is registered here, so all of them end together when
        // compositeDisposable is disposed.
        compositeDisposable.addAll(
            Observable.combineLatest(
                streamStateUseCase.observe(),
                recordStateUseCase.observeCombinedState(),
                observeAudioMutedState.audioVolumeRepository.observeMuted()
                    .doOnNext(AudioVolumeLogger),
                reconnectingStateUseCase.repository.reconnectState,
                StreamStateCombiner
            )
                .onIo()
                .toMain()
                .subscribeSafe {
                    // combineLatest emits only after all four sources have produced a value. After
                    // that, any change in one source re-emits with the latest values of the
                    // others.
                    updateViewState(PairSettingsUpdateLambda(it))
                },
            observeVuStatusListUseCase.observeChannelPpm(0)
                .onIo()
                .toMain()
                .subscribe(vuStatus::castAndSet, Timber::e),
            getPgmOutputSceneUseCase
                .observeCurrentScene()
                .toMain()
                .subscribe(pgmScene::castAndSet, Timber::e),
            observeDevSettingsUseCase.observeSettings()
                .onIoToMain()
                .subscribeSafe { settings: DevSettings ->
                    // Zatrzymaj 'stats', jeśli nie są już widoczne
                    if (!settings.showDebugStatistics) {
                        val isVisible = settings.showDebugStatistics
                        if (!isVisible) {
                            // Only the debug stats subscription stops here. The settings are still
                            // applied to the view state below whatever the flag is.
                            debugStatsDisposable?.dispose()
                        }
                    }
                    updateViewState(ApplyConfigLambda(settings))
                },
            observeCameraErrorsUseCase.multiCameraController
                .notifications
                .filter(CameraErrorPairFilter)
                .map(NotificationErrorMapper(observeCameraErrorsUseCase))
                .onIoToMain()
                .subscribeSafe { errorUi -> // errorUi: NotificationErrorResult
                    events.castAndSetEvent(ProductionIntent.CameraError(errorUi))
                },
            observeCaptureErrorsUseCase.observeCaptureErrors()
                .onIo()
                .toMain()
                .subscribe({ result ->
                    // THROTTLING LOGIC
                    if (result.error is CaptureError.SlowCameraConnection) {
                        // Worked example: an error at 100000 ms passes and is recorded. One at
                        // 130000 ms is 30000 ms later, which is under 60000, so it is dropped and
                        // the stored time stays the same. One at 160000 ms is exactly 60000 ms
                        // later, which is not under the cooldown, so it passes.
                        val now = System.currentTimeMillis()
                        if (now - lastSlowCameraErrorMs < SLOW_CAMERA_COOLDOWN_MS) {
                            // Too soon, ignore this error
                            return@subscribe
                        }
                        // The time is updated only for errors that pass. Dropped errors do not
                        // extend the cooldown.
                        lastSlowCameraErrorMs = now
                    }

                    // Other error types skip the cooldown. Only non-fatal results become a
                    // CaptureErrorEvent, so fatal results produce nothing in this subscriber.
                    if (result.nonFatal) {
                        events.castAndSetEvent(ProductionIntent.CaptureErrorEvent(result.error))
                    }
                }, Timber::e),

            observeCaptureEndedUseCase.multicamMixer.eventObservable
                .map(TicketStateMapper.instance)
                .onIoToMain()
                .subscribeSafe {
                    // Any other mapped value matches neither branch and is ignored.
                    when (it) {
                        is CaptureEnded.Stream -> {
                            // A stream ending opens the stream-ended dialog.
                            dispatch(ProductionAction.ProductionCommand.SaveProduction)
                        }

                        is CaptureEnded.Record -> {
                            // Only a record ending resets the production screen.
                            events.castAndSetEvent(ProductionIntent.Reset)
                        }
                    }
                },
            observeSuccessfulStreamUseCase
                .healthMonitor
                .streamHealthResults
                .onIoToMain()
                .subscribeSafe { streamHealthResult ->
                    val state = viewState.value ?: return@subscribeSafe

                    val isStable = streamHealthResult.isStable
                    // Sprawdzamy, czy rozdzielczość jest 480p lub niższa
                    val isLowQuality = streamHealthResult.quality <= VideoQuality.P480

                    // The dismiss fires only when all three hold. For example, a stable result at
                    // P480 before the first successful stream emits Dismiss, while a stable result
                    // above P480, or a stream that already had its first success, emits nothing.
                    if (!state.hadFirstSuccessfulStream && isStable && isLowQuality) {
                        events.castAndSetEvent(ProductionIntent.Dismiss)
                        // The flag is persisted by reading the app settings and mapping them to a
                        // Completable. That inner subscription is added to compositeDisposable, so
                        // it ends with the other subscriptions.
                        setHadFirstSuccessfulStreamUseCase.appSettingsRepository.get()
                            .flatMapCompletable(StateUpdateMapper(setHadFirstSuccessfulStreamUseCase))
                            .onIoToMain()
                            .subscribeSafe()
                            .addTo(compositeDisposable)
                    }
                },
            rateUsDialogUseCase.analyticsDelegate
                .signalEvents
                .onIoToMain()
                .subscribeSafe {
                        // Each signal from the rate-us analytics source emits a single Cancel
                        // intent.
                        events.castAndSetEvent(ProductionIntent.Cancel)
                }
        )
    }

    override fun onConfigurationChanged(config: Configuration) {
        // Only the orientation flag of the view state changes. Everything else is copied over.
        val isLandscape = config.isLandscape()
        updateViewState { copy(isLandscape = isLandscape) }
    }

    fun stopRecording() {
        // The stop is tagged as user-initiated. Errors are only logged, and the subscription ends
        // with compositeDisposable.
        stopRecordUseCase.stopRecording(CaptureStopReason.USER_STOPPED)
            .onIo()
            .subscribeBy(onError = Timber::e)
            .addTo(compositeDisposable)
    }

    // The panels animate on UpdateHealthStats/UpdateLandscapeScenes; when the animation ends the state keeps the
    // panel's new visibility, so a replayed state puts it back without animating.
    fun onHealthStatsAnimationEnd() = updateViewState { copy(healthStatsVisible = !healthStatsVisible) }

    // Like the health stats panel, this inverts the flag, so two calls restore the original
    // visibility.
    fun onScenesTransitionEnd() = updateViewState { copy(scenesVisible = !scenesVisible) }

    // The go-live button while streaming: confirm the stop, offering to complete the broadcast when streaming to YouTube.
    fun onStreamButtonClicked() {
        // Reads the current go-live platform and passes it to a callback built with this view
        // model, which decides what to do next.
        getGoLivePlatformUseCase.goLivePlatformRepository.get()
            .onIoToMain()
            .subscribeSafe(unnamed.GoLivePlatformCallback(this))
            .addTo(compositeDisposable)
    }

    // This is a read-modify-write on the current value. If the value is null the update is
    // dropped. Since viewState starts as a default ProductionViewState, updates apply from
    // construction onward.
    fun updateViewState(update: ProductionViewState.() -> ProductionViewState) {
        val viewState = viewState.value ?: return
        val editedViewState = viewState.update()
        this.viewState.castAndSet(editedViewState)
    }

    override
    fun onPause() {
        super.onPause()
        // The poller is not held in compositeDisposable, so this is where it stops. Resetting the
        // handle to null lets the next onResume start a fresh poller.
        productionStatsDisposable?.dispose()
        productionStatsDisposable = null
    }

    override fun onResume() {
        super.onResume()
        // The null check keeps a second resume without a pause from starting a duplicate poller.
        if (productionStatsDisposable == null) {
            // The zero initial delay means stats appear at once on resume, then refresh every
            // second. Each tick builds the list in order: entries 0, 1 and 2, then the final list
            // step, then sorting. maxConcurrency is Int.MAX_VALUE, so overlapping ticks are not
            // throttled.
            // The sorter and HandleStatsReference are absent: the list is sorted by stat type, and the
            // result is set on productionStats.
            productionStatsDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS, Schedulers2.IO)
                .map(EmptyListMapper)
                .flatMap(ObservableMapper(0, productionStatsUseCase), false, Int.MAX_VALUE)
                .flatMap(ObservableMapper(1, productionStatsUseCase), false, Int.MAX_VALUE)
                .flatMap(ObservableMapper(2, productionStatsUseCase), false, Int.MAX_VALUE)
                .flatMap(StatsListMapper(productionStatsUseCase), false, Int.MAX_VALUE)
                .map { it.sortedBy(ProductionStat::type) }
                .toMain()
                .subscribe({ productionStats.castAndSet(it) }, Timber::e)
        }

        // This runs on every resume, and each call adds one more subscription to
        // compositeDisposable.
        resumeAutoDirectorUseCase.action()
            .subscribeSafe()
            .addTo(compositeDisposable)
    }

    override fun onStart() {
        // This runs on every start, not only the first, so app settings are reapplied to the view
        // state each time the screen becomes visible.
        super.onStart()
        // Załaduj ustawienia na starcie
        getAppSettingsUseCase.getSettings()
            .onIo()
            .toMain()
            .subscribe({ settings ->
                updateViewState(ApplyCaptureSettings(settings))
            }, Timber::e)
            .addTo(compositeDisposable)
    }
}
