/*
 * Runs a firmware update for each device as one RxJava chain. The chain finds the device in the
 * browser device list and loads firmware info, connects over TCP/IP while fetching settings, and
 * stores those settings. It then waits for a go signal, resolves a local firmware file for the
 * camera model, and requests an upload URL, uploads and confirms. Progress flows through each
 * UpdateTask's statusSubject into mevoFwRepository, and the chain's Disposable is kept in
 * updateTasks under its mevoId. updateSuccessSubject is shared by every chain: start and
 * markUpdateFinished push true into it, and each chain waits on it before fetching the file.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.ApiError
import com.bridalio.mevo.client.controller.api.ResponseException
import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult
import com.bridalio.mevo.client.discovery.repository.BleMevoRepository
import com.bridalio.mevo.client.model.BaseAddress
import com.bridalio.mevo.fw.LatestFw
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandReceiveFirmware
import com.ralvalix.cameraman.command.ResponseReceiveFirmware
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

@SuppressLint("BinaryOperationInTimber")
class MevoFwUpdater constructor(
    val context: Context,
    val mevoFwRepository: MevoFwRepository,
    val getBrowserMevoBySerialNumberUseCase: BrowserMevosUseCaseHolder,
    val connectToMevoUseCase: TcpipConnector,
    val prepareUpdatingFwUseCase: TcpipSettingsFetcher,
    val getBestFwInfoUseCase: LatestFwInfoProvider,
    val getUrlForUploadingFwUseCase: UpdateFwHolder,
    val prepareFwFileForUploadingUseCase: FirmwareUpdateDependencies,
    val uploadFwToMevoUseCase: UpdateFwControllerHolder,
    val confirmUpdatingFwUseCase: CommandRunner,
    val rebootMevoUseCase: CameraStateWrapper,
    val deleteMevoFromWifiTableUseCase: WifiTableCleanupUseCases,
    val getPasswordBySerialNumberUseCase: PasswordsProvider,
    val bleMevoRepository: BleMevoRepository,
    val mevoSettingsRepository: MevoSettingsRepository
) : StatsReporter {

    /**
     * Computed once, from the context's cache directory, when the updater is built.
     */
    val cacheDirPath = context.cacheDir.absolutePath
    /**
     * Holds each running chain's Disposable under its mevoId, so cancelUpdatingFw and stop can
     * dispose it; entries are removed when the chain delivers a value or an error.
     */
    private val updateTasks: MutableMap<String, Disposable> = ConcurrentHashMap()
    /**
     * Set back to true only by markUpdateFinished, and only for a task whose restartPending flag
     * is set.
     */
    var canStartUpdate = true
    /**
     * A BehaviorSubject, so a chain that subscribes after start or an earlier markUpdateFinished
     * gets the latest true at once instead of waiting for the next emission.
     */
    private val updateSuccessSubject = BehaviorSubject.create<Boolean>()

    override fun updateFw(
        mevoId: String,
        password: String,
        forceUpdate: Boolean
    ) {
        Logger.d("updateFw: mevoId[$mevoId]")

        val updateState = CameraState.Initial
        Logger.d("updateFw: mevoId[$mevoId] updateState[$updateState]")
        // Handler() binds to the calling thread's Looper, so updateFw must be called on a thread
        // that has one.
        val updateTask = UpdateTask(mevoId, password, ApiController(context, Handler()))
        // Subscribed before Initial is published because a PublishSubject does not replay, so
        // earlier states would be lost; this Disposable is not stored and ends when statusSubject
        // completes.
        updateTask.statusSubject
                .observeOn(Schedulers.io())
                .doOnDispose {
                    Logger.d("updateFw: statusDisposable[$mevoId] doOnDispose")
                    mevoFwRepository.removeState(updateTask.mevoId)
                }
                .subscribe(
                        {
                            Logger.d("updateFw: statusDisposable[$mevoId] onNext")
                            mevoFwRepository.updateState(updateTask.mevoId, it)
                        },
                        IgnoreErrorConsumer,
                        {
                            Logger.d("updateFw: statusDisposable[$mevoId] onComplete")
                            mevoFwRepository.removeState(updateTask.mevoId)
                        }
                )

        updateTask.publishStatus(updateState)

        // The chain's final Boolean comes from this subject: NotificationHandler receives it, and
        // the chain switches to it after the upload.
        val fwFileReadySubject = BehaviorSubject.create<Boolean>()

        Logger.d("updateFw: mevoId[$mevoId] sslEnabled[${updateTask.sslEnabled}]")

        // firstOrError fails if devicesSubject completes without emitting; the zipped value itself
        // is unused later, so the combiner and mappers must fill in updateTask.address before the
        // next step.
        Single.zip(
            getBrowserMevoBySerialNumberUseCase.getAllBrowserMevosUseCase
                .mevoBrowserController
                .devicesSubject
                .firstOrError()
                .map(MevoSerialFinder(updateTask.mevoId)),

            Single.fromCallable(FwInfoProvider(this, updateTask)),

            MevoFirmwareInfoCombiner(this, updateTask)
        )
        .observeOn(Schedulers.io())
        .flatMapObservable {
            val apiController = updateTask.apiController
            // A null address throws inside the mapper, which RxJava delivers to onError and
            // reports as CameraState.Message.Unknown.
            val address = updateTask.address!!
            val sslEnabled = updateTask.sslEnabled
            // On a connection or settings error, ConnectFallbackMapper supplies the replacement
            // stream.
            val connection = Observable.zip(
                connectToMevoUseCase.connect(
                    apiController,
                    address,
                    sslEnabled
                ),
                prepareUpdatingFwUseCase.fetchSettings(
                    apiController,
                    updateTask.password
                )
                .toObservable(),
                SecondResultSelector
            )
            .onErrorResumeNext(
                ConnectFallbackMapper(
                    this,
                    updateTask.mevoId,
                    sslEnabled,
                    apiController,
                    address,
                    updateTask.password
                )
            )
            .doOnNext(ResponseOk(updateTask.mevoId))
            .doOnError(MevoFwErrorCallback(updateTask.mevoId))

            // Shared flag for the notification handler, starts as "not downloading"
            val fwDownloading = Ref.BooleanRef()
            fwDownloading.element = false

            // Every notification is parsed and handed to NotificationHandler with unbounded
            // concurrency.
            val notifications = updateTask.apiController
                .notificationsSubject
                .map(ResponseParser)
                .flatMap(NotificationHandler(this, fwDownloading, updateTask, fwFileReadySubject), false, Int.MAX_VALUE)

            // startWith(Response()) gives combineLatest a value from the notification side at
            // once, so connection results combine without waiting for a notification; the
            // subscription also keeps NotificationHandler running for the whole chain.
            Observable.combineLatest(
                connection,
                notifications
                    .filter(AlwaysFalseResponseFilter)
                    .startWith(Response()),
                FirmwareUpdateCombiner(updateTask)
            )
        }
        .flatMap({ settings ->
            mevoSettingsRepository.saveSettings(MevoSettings(updateTask.mevoId))
                .andThen(mevoSettingsRepository.updateSettings(updateTask.mevoId, settings.map() as Map<String, Any>))
                .andThen(Observable.just(settings))
        }, false, Int.MAX_VALUE)
        .flatMap({
            // Gate: continues with the first value from updateSuccessSubject that GoNextPredicate
            // accepts.
            updateSuccessSubject
                .filter(GoNextPredicate(this, updateTask))
                .firstOrError()
                .toObservable()
        }, false, Int.MAX_VALUE)
        .flatMap({
            // Uses the same model rule as sslEnabled; for example "AB002X" gives "002", and any id
            // starting with "ZZ001" gives "001".
            val cameraModel = if (updateTask.mevoId.startsWith("ZZ001")) "001" else updateTask.mevoId.substring(2, 5)
            Single.just(cameraModel)
                .flatMap(FwFileResolver(this, updateTask))
                .toObservable()
        }, false, Int.MAX_VALUE)
        .flatMap({ pathToLocalFwFile ->
            Logger.d("uploadFwToMevo: mevoId[${updateTask.mevoId}]")
            val address = updateTask.address!!
            getUrlForUploadingFwUseCase.updateFwController
                .sendCommand<ResponseReceiveFirmware>(updateTask.apiController, CommandReceiveFirmware(forceUpdate))
                .map(FirmwareUrlMapper(address))
                .flatMap(FirmwareUploadMapper(this, updateTask, pathToLocalFwFile))
                .flatMap(FirmwareUpdateMapper(this, updateTask, forceUpdate))
                .doOnSuccess(UploadResultHandler(updateTask))
                .toObservable()
        }, false, Int.MAX_VALUE)
        .doOnError {
            // Emits on updateSuccessSubject even when an earlier step fails, so chains waiting at
            // the gate receive a new value.
            markUpdateFinished(updateTask)
        }
        .flatMap({
            markUpdateFinished(updateTask)
            // Replays the latest value, or waits until NotificationHandler supplies one.
            fwFileReadySubject
        }, false, Int.MAX_VALUE)
        .flatMap({ updateSuccess ->
            if (updateSuccess) {
                updateTask.publishStatus(CameraState.Success)
                Observable.timer(30L, TimeUnit.SECONDS, Schedulers.computation())
                    .map(UpdateResultMapper(updateSuccess))
            } else {
                Observable.just(updateSuccess)
            }
        }, false, Int.MAX_VALUE)
        .doOnNext {
            // Completing statusSubject makes the status subscription remove this device's state
            // from mevoFwRepository.
            updateTask.statusSubject.onComplete()
            mevoSettingsRepository.remove(updateTask.mevoId)
        }
        .doOnDispose {
            // Runs on cancelUpdatingFw or stop, doing the cleanup that the terminal callbacks
            // would otherwise do.
            Logger.d("updateFw:doOnDispose: mevoId[$mevoId]")
            markUpdateFinished(updateTask)
            updateTask.statusSubject.onComplete()
            updateTask.apiController.disconnect()
        }
        .doOnComplete {
            Logger.d("updateFw:doOnComplete: mevoId[$mevoId]")
        }
        .doOnTerminate {
            Logger.d("updateFw:doOnTerminate: mevoId[$mevoId]")
        }
        .subscribe(
            {
                Logger.d("updateFw:onNext: mevoId[$mevoId]")
                updateTask.apiController.disconnect()
                updateTasks.remove(mevoId)
            },
            {
                Logger.e(it)
                updateTask.apiController.disconnect()

                // The checks run in order and only the first match is published, so an
                // unauthorized error is never reported as another client.
                when {
                    ResponseException.isUnauthorizedException(it) -> {
                        updateTask.publishStatus(CameraState.Message.Unauthorized)
                    }
                    ResponseException.isCameramanApiErrorWithCode(
                        it, ApiError.CODE_ANOTHER_CLIENT
                    ) -> {
                        updateTask.publishStatus(CameraState.Message.AnotherClient)
                    }
                    ResponseException.isAnotherSessionOfStreamingOrRecordingIsRunningException(it) -> {
                        updateTask.publishStatus(
                            CameraState.Message.MevoDoingSomething(
                                updateTask.password
                            )
                        )
                    }
                    else -> {
                        updateTask.publishStatus(CameraState.Message.Unknown(it))
                    }
                }

                updateTasks.remove(mevoId)
            },
            {
                Logger.d("updateFw:onComplete: mevoId[$mevoId]")
            }
        )
        .let {
            updateTasks[mevoId] = it
        }
    }

    /**
     * Can run more than once for a task: on error, after the upload, and on dispose.
     */
    private fun markUpdateFinished(updateTask: UpdateTask) {
        // Re-enables canStartUpdate and clears restartPending only when restartPending was set.
        synchronized(canStartUpdate as Any) {
            if (updateTask.restartPending) {
                canStartUpdate = true
                updateTask.restartPending = false
            }
        }
        // Emits true whether or not the flag changed.
        updateSuccessSubject.onNext(true)
    }

    override fun cancelUpdatingFw(
        mevoId: String
    ) {
        Logger.d("cancelUpdatingFw: mevoId[$mevoId]")
        // An unknown id is a no-op; dispose triggers the chain's doOnDispose cleanup.
        updateTasks[mevoId]?.dispose()
        updateTasks.remove(mevoId)
    }

    override fun start() {
        // Lets chains waiting at the gate proceed, provided GoNextPredicate accepts the value.
        updateSuccessSubject.onNext(true)
    }

    override fun stop() {
        updateTasks.forEach { (_, disposable) ->
            disposable.dispose()
        }
        updateTasks.clear()
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Evaluates to 1000.
         */
        val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }


    /**
     * Swallows status-stream errors so RxJava does not report them as unhandled.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    /**
     * Mutable state for one update, which the chain's helper objects read and fill in: address,
     * name, fwInfo and restartPending.
     */
    class UpdateTask(
        val mevoId: String,
        var password: String,
        val apiController: ApiController<TcpipConnectionResult>
    ) {
        /**
         * Characters at indexes 2 to 4 give the model; "AB004X" yields true and "ZZ001X" false.
         * Ids shorter than five characters throw here, inside updateFw, before anything is
         * subscribed.
         */
        val sslEnabled = when (mevoId.startsWith("ZZ001")) {
            true -> "001"
            false -> mevoId.substring(2..4)
        }.let { it == "002" || it == "004" }
        var address: BaseAddress? = null
        var name = ""
        var fwInfo: LatestFw.Info? = null
        val statusSubject = PublishSubject.create<CameraState>()
        var restartPending = false

        fun publishStatus(state: CameraState) {
            statusSubject.onNext(state)
        }
    }

}
