package com.ralvalix.ce.ui.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat.Action as NotificationAction
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import com.ralvalix.ce.CeApplication
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import com.ralvalix.multicam.analytics.model.AnalyticsSuperProperties
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.ActiveStateConsumer as StreamStateConsumer
import unnamed.CameraSceneController
import unnamed.CaptureErrorHandler
import unnamed.ConnectivityObserver
import unnamed.ErrorType
import unnamed.FirstFrameLogHandler
import unnamed.FirstVideoFrameHandler
import unnamed.Logger
import unnamed.NoisyAudioConsumer
import unnamed.NoisyAudioOnSubscribe
import unnamed.StreamMonitorResultHandler
import unnamed.UpdateGfxSourcesCoroutine
import unnamed.applySchedulers
import unnamed.subscribeOnIo
import unnamed.subscribeSafe
import unnamed.SwitchConsumer as SceneProviderConsumer
import unnamed.SettingsUpdatedPredicate as ConnectedCameraFilter
import unnamed.MapResponseMapper as CameraCompletableMapper
import com.ralvalix.cameraman.MapResponse
import unnamed.versionName
import unnamed.NotificationChannelInitializer

class MulticamService : Service() {

    // region Properties

    private val disposables = CompositeDisposable()

    private val isStarted = AtomicBoolean()

    private val isForeground = AtomicBoolean()

    private var captureStop: Completable? = null

    val notificationProvider: NotificationChannelInitializer by inject()

    val controllerProvider: CameraSceneController by inject()

    // endregion

    // region Lifecycle

    override fun onBind(intent: Intent): IBinder {
        Logger.d("onBind: $this")
        return LocalBinder(this)
    }

    override fun onUnbind(intent: Intent): Boolean {
        Logger.d("onUnbind: $this")
        // Returning true asks the system to call onRebind rather than onBind when a client binds
        // again after all clients unbound.
        return true
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
        Logger.d("onRebind: $this")
    }

    override fun onCreate() {
        super.onCreate()
        Logger.d("onCreate: $this")
    }

    override fun onDestroy() {
        Logger.d("onDestroy: $this")
        // Teardown only runs if startWork ran; stopWork is not guarded against an unstarted
        // controller, so calling it here unconditionally would clear and finalize state that was
        // never set up.
        if (isStarted.get()) stopWork()
        disposables.clear()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            startServiceAction -> {
                Logger.d("onStartCommand: ACTION_START")
                // isStarted is set before startWork so a second ACTION_START arriving during
                // startup is ignored; the check and set are separate calls, so this relies on
                // intents being delivered one at a time on the main thread.
                if (!isStarted.get()) {
                    isStarted.set(true)
                    startWork()
                }
            }

            stopAction -> {
                Logger.d("onStartCommand: ACTION_STOP")
                if (isStarted.get()) {
                    stopWork()
                } else Logger.d("Service is not started")
            }

            stopFromNotificationAction -> {
                Logger.d("onStartCommand: ACTION_STOP_FROM_NOTIFICATION")
                if (isStarted.get()) {
                    stopWork()
                    if (applicationContext is CeApplication) {
                        (applicationContext as CeApplication).finishTopActivity()
                    }
                    // exitProcess ends the whole process, so no further intents reach the service.
                    // It waits for the record and stream stops that stopWork started (at most 10
                    // seconds), so the recording is finalized before the process ends.
                    captureStop?.timeout(10, TimeUnit.SECONDS)?.onErrorComplete()?.subscribe { exitProcess(0) } ?: exitProcess(0)
                }
                else Logger.d("Service is not started")
            }

            startForegroundAction -> {
                Logger.d("onStartCommand: ACTION_START_FOREGROUND")
                if (isStarted.get()) startForegroundNotification()
                else {
                    Logger.d("No active AudioSession. Stop Service")
                    // A foreground request without a started session does not promote the service;
                    // stopWork still runs so the service stops itself instead of lingering, even
                    // though isStarted is already false.
                    stopWork()
                }
            }

            stopForegroundAction -> {
                Logger.d("onStartCommand: ACTION_STOP_FOREGROUND")
                if (isStarted.get()) {
                    stopForegroundNotification()
                }
            }
        }
        // Not sticky: if the process is killed the service is not recreated with a null intent, so
        // no work restarts without an explicit ACTION_START.
        return START_NOT_STICKY
    }

    /**
     * Clients get the service instance directly through this binder, so binding only works within
     * the same process.
     */
    class LocalBinder(val service: MulticamService) : Binder()
    // endregion

    // region Work

    private fun startWork() {
        Logger.d("startWork: $this")
        val controller = getController()

        // Audio related subscriptions of the scene provider.
        val sceneProvider = controller.audioVolumeDelegate
        sceneProvider.disposables.addAll(
            Observable.create(NoisyAudioOnSubscribe(sceneProvider.noisyAudioReceiver))
                .subscribe(NoisyAudioConsumer(sceneProvider), Logger::e),
            sceneProvider.audioRouteReceiver.observePluggedState()
                .subscribe(SceneProviderConsumer(0, sceneProvider), Logger::e),
            // LEFT OUT until the volume source's filter and consumer exist (VolumeFilter, VolumeConsumer absent; SystemSettingObservable would be volumeSource.updates)
        //     sceneProvider.volumeSource.updates.filter(VolumeFilter.INSTANCE)
        //         .subscribe(VolumeConsumer(sceneProvider), Logger::e),
            ConnectivityObserver(sceneProvider.context).observe()
                .subscribe(SceneProviderConsumer(1, sceneProvider), Logger::e)
        )

        controller.sceneManager.init()
        /**
         * The id provider is installed before any gfx sources can be created by the subscriptions
         * below.
         */
        // LEFT OUT until a gfx source store with setIdProvider/IdProvider exists (absent)
        // controller.gfxSourceStore.setIdProvider(IdProvider(65535))
        /**
         * The audio mixer is tied to the video mixer's native instance, so the video mixer must be
         * initialised first.
         */
        controller.multicamMixer.init(controller.sceneManager.getNativeInstance())

        // Camera manager: forwards camera updates to the camera notifications subject.
        val cameraManager = controller.multiCameraController
        Logger.d("init")
        /**
         * A fresh container is created on every start because stopWork disposes the previous one,
         * and a disposed CompositeDisposable disposes anything later added to it.
         */
        cameraManager.disposables = CompositeDisposable()
        // LEFT OUT until CameraMapFunction and CameraManager.cameraNotifications exist (absent)
        // val cameraDisposable = cameraManager.camerasSubject.map(CameraMapFunction.INSTANCE)
        //     .subscribe(cameraManager.cameraNotifications::onNext, cameraManager.cameraNotifications::onError)
        // cameraManager.disposable.add(cameraDisposable)

        // LEFT OUT until MulticamController has multiCameraController/mvtpMediaSourceHelper/onMevoInputsUpdated and MevoInputFlatMapper/MevoInputEventConsumer/MediaSourceErrorConsumer exist (absent)
        // val inputHandler = controller.mevoInputUpdateHandler
        // inputHandler.disposables.addAll(
        //     RxExtensions.subscribeOnComputation(
        //         inputHandler.multiCameraController.connections
        //             .flatMap(MevoInputFlatMapper(inputHandler), false, Int.MAX_VALUE)
        //     ).subscribe(MevoInputEventConsumer.INSTANCE, Logger::e),
        //     RxExtensions.subscribeOnComputation(inputHandler.mvtpMediaSourceHelper.getMvtpMediaSourceError())
        //         .subscribe(MediaSourceErrorConsumer(inputHandler), Logger::e),
        //     RxExtensions.subscribeOnComputation(inputHandler.mevoInputRepository.observeAll().toObservable())
        //         .subscribe(inputHandler::onMevoInputsUpdated, Logger::e)
        // )

        // Analytics: super properties and tracked streams.
        val analyticsHandler = controller.analyticsDelegate
        Logger.d("start()")
        val appVersion = analyticsHandler.context.versionName
        val context = analyticsHandler.context
        /**
         * The is_tablet boolean resource picks the device type reported with every analytics
         * event.
         */
        val deviceType = if (context.resources.getBoolean(R.bool.is_tablet)) "Tablet" else "Phone"
        val properties = AnalyticsSuperProperties("Multicam", appVersion, deviceType)
        analyticsHandler.analyticsController.registerSuperProperties(properties)
        analyticsHandler.disposables.addAll(
            // The user's choice to send analytics (app settings) gates every event.
            analyticsHandler.appSettingsRepository.observeSettings()
                .subscribe(analyticsHandler::onAppSettingsChanged, Logger::e),
            // Stream state with its platform and settings (destinations, quality).
            analyticsHandler.observeStreamState().applySchedulers()
                .subscribe(analyticsHandler::onStreamStateChanged, Logger::e),
            // LEFT OUT until a stream-settings change has its own handler (observeDestinations/Resolution/Bitrate,
            // StreamSettingsCombiner absent; the destinations and quality come with observeStreamState above)
            // RxExtensions.applySchedulers(
            //     Observable.combineLatest(
            //         analyticsHandler.observeDestinations(),
            //         analyticsHandler.observeResolution(),
            //         analyticsHandler.observeBitrate(),
            //         StreamSettingsCombiner.INSTANCE
            //     )
            // ).subscribe(analyticsHandler::onStreamSettingsChanged, Logger::e),
            // LEFT OUT until a camera-count, audio-route or gfx analytics event exists (none in the tree)
            // RxExtensions.applySchedulers(analyticsHandler.observeCameraCount())
            //     .subscribe(analyticsHandler::onCameraCountChanged, Logger::e),
            analyticsHandler.multicamMixer.eventObservable.applySchedulers()
                .subscribe(analyticsHandler::onMixerEvent, Logger::e),
            // RxExtensions.applySchedulers(analyticsHandler.audioRouteHandler.observeRoute())
            //     .subscribe(analyticsHandler::onAudioRouteChanged, Logger::e),
            analyticsHandler.reconnectingStateUseCase.repository.reconnectState.applySchedulers()
                .subscribe(analyticsHandler::onReconnectStateChanged, Logger::e),
            analyticsHandler.captureErrorsUseCase.observeCaptureErrors().applySchedulers()
                .subscribe(analyticsHandler::onCaptureError, Logger::e),
            // RxExtensions.subscribeOnNext(
            //     RxExtensions.applySchedulers(analyticsHandler.observeGfx()),
            //     analyticsHandler::onGfxChanged
            // ),
            analyticsHandler.observeRecordState().applySchedulers()
                .subscribeSafe(analyticsHandler::onRecordingChanged)
            // LEFT OUT until the health calc keeps per-input drops (MevoInputStore.events() emits MevoInputEvents now, but MevoInputEventFunction needs ReconnectState.statisticsByInput/startSnapshots/drops, InputSnapshot/InputDrop: absent, and nothing reads the drops; this block reads getAll()/onInputsChanged)
            // RxExtensions.subscribeOnNext(
            //     RxExtensions.applySchedulers(analyticsHandler.inputRepository.getAll()),
            //     analyticsHandler::onInputsChanged
            // )
        )

        // Camera settings notifications: each camera's changed settings are saved under its serial.
        val connectionHandler = controller.cameraNotificationsDelegate
        val connectionDisposable = (connectionHandler.multiCameraController.notifications
            .filter(ConnectedCameraFilter) as Observable<Pair<String, MapResponse>>)
            .flatMapCompletable(CameraCompletableMapper(connectionHandler))
            .applySchedulers().subscribeBy(onError = Logger::e)
        connectionHandler.disposables.add(connectionDisposable)

        val streamStateHolder = controller.streamMonitorDelegate
        val streamStateDisposable = streamStateHolder.streamStateUseCase().applySchedulers().distinctUntilChanged()
            .subscribe(StreamStateConsumer(streamStateHolder), Logger::e)
        streamStateHolder.disposables.add(streamStateDisposable)

        // The controller's handlers: a fatal capture error or stream monitor result stops the capture and tells the user.
        controller.disposables.addAll(
            controller.observeCaptureErrorsUseCase.observeCaptureErrors().applySchedulers()
                .subscribe(CaptureErrorHandler(controller)::invoke, Logger::e),
            streamStateHolder.streamMonitor.observeResults().applySchedulers()
                .subscribe(StreamMonitorResultHandler(controller)::invoke, Logger::e)
        )
        controller.isInitialized = true

        val gfxItemStore = controller.gfxDelegate
        /**
         * SupervisorJob keeps one failed child coroutine from cancelling the rest of the gfx
         * collection; stopWork cancels this scope through gfxItemStore.scope.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        gfxItemStore.subscription = scope.launch { UpdateGfxSourcesCoroutine(gfxItemStore)() }

        val firstFrameLogHandler = controller.mediaInputObserverDelegate
        val firstFrameDisposable = firstFrameLogHandler.multicamMixer.observeFirstVideoFrame().applySchedulers()
            .subscribeSafe(FirstVideoFrameHandler(firstFrameLogHandler))
        firstFrameLogHandler.disposables.add(firstFrameDisposable)
        val firstFfovFrameDisposable = firstFrameLogHandler.multicamMixer.observeFirstFfovVideoFrame().applySchedulers()
            .subscribeSafe(FirstFrameLogHandler(firstFrameLogHandler))
        firstFrameLogHandler.disposables.add(firstFfovFrameDisposable)

        controller.updateMevoFwDelegate.start()

        // LEFT OUT until absent: ConnectivityConsumer, the controller's observeDeviceStatus/Battery/Storage and prepareSession, SceneStatusCombiner/SceneStatusMapper, NotificationResponseMapper/CameraResponseConsumer, RxSubscriptions
        // val sceneObserver = controller.sceneObserver
        // controller.disposables.addAll(
        //     ConnectivityObserver(controller.context).observe()
        //         .subscribe(ConnectivityConsumer(controller), Logger::e),
        //     RxExtensions.subscribeOnComputation(RxExtensions.distinctStates(controller.observeDeviceStatus()))
        //         .subscribe(controller::onDeviceStatusChanged, Logger::e),
        //     RxExtensions.subscribeOnComputation(RxExtensions.distinctStates(controller.observeBattery()))
        //         .subscribe(controller::onBatteryChanged, Logger::e),
        //     RxExtensions.subscribeOnComputation(RxExtensions.distinctStates(controller.observeStorage()))
        //         .subscribe(controller::onStorageChanged, Logger::e),
        //     RxSubscriptions.subscribeBy(
        //         RxExtensions.observeOnMain(
        //             RxExtensions.applyIoSchedulers(
        //                 ObservableMapCompletable(
        //                     Observable.combineLatest(
        //                         sceneObserver.sceneController.mixer.getPgmSceneUpdatedSubject(),
        //                         sceneObserver.observeStreamStatus(),
        //                         sceneObserver.observeRecordStatus(),
        //                         SceneStatusCombiner.INSTANCE
        //                     ),
        //                     SceneStatusMapper(sceneObserver),
        //                     false
        //                 )
        //             )
        //         ),
        //         Logger::e
        //     ),
        //     controller.cameraManager.notifications
        //         .flatMap(NotificationResponseMapper.INSTANCE, false, Int.MAX_VALUE)
        //         .subscribe(CameraResponseConsumer(controller), Logger::e),
        //     RxExtensions.subscribeLogged(
        //         RxExtensions.observeOnMain(RxExtensions.applyIoSchedulers(controller.prepareSession()))
        //     )
        // )
    }

    fun stopWork() {
        Logger.d("stopWork: $this")
        getController().apply {
            val reason = ErrorType.USER_STOPPED
            // Recording and stream are stopped in parallel with the user-stopped reason; the
            // returned disposable is not kept, so these stops are not cancelled by the clears that
            // follow.
            val stop = Completable.mergeArray(
                stopCaptureUseCase.stopRecordUseCase.stopRecording(reason),
                stopCaptureUseCase.stopStreamUseCase(reason)
            ).subscribeOnIo().cache()
            stop.subscribeBy(onError = Logger::e)
            captureStop = stop

            disposables.clear()
            // LEFT OUT until a gfx source store exists (see startWork); the first-frame log handler is mediaInputObserverDelegate, cleared below
            // gfxSourceStore.deleteAll()
            updateMevoFwDelegate.stop()
            // firstFrameLogHandler.disposables.clear()

            // Remove all gfx sources from the mixer.
            val scope = gfxDelegate.subscription
            // The scope is null if startWork never assigned one.
            if (scope != null) {
                scope.cancel()
            }
            // Every gfx source is removed from the mixer before the map is cleared, so the mixer
            // holds no ids the store has forgotten.
            for (entry in gfxDelegate.gfxItems.entries) {
                gfxDelegate.multicamMixer.removeGfxSource(entry.key)
            }
            gfxDelegate.gfxItems.clear()

            mediaInputObserverDelegate.disposables.clear()
            // LEFT OUT until MulticamController has its per-input subscriptions (inputDisposables, absent)
            // Per-input subscriptions live outside the handler's own container and must be
            // disposed one by one.
            // for (entry in mevoInputUpdateHandler.inputDisposables.entries) {
            //     val disposable = entry.value
            //     if (!disposable.isDisposed) {
            //         disposable.dispose()
            //     }
            // }
            // mevoInputUpdateHandler.inputDisposables.clear()

            // Disconnect all known cameras.
            multiCameraController.disposables?.dispose()
            for (entry in multiCameraController.cameras.entries) {
                val key = entry.key
                multiCameraController.cameras[key]?.controller?.disconnect()
            }
            multiCameraController.cameras.clear()
            // Subscribers to camerasSubject see an empty camera map rather than the last known
            // cameras.
            multiCameraController.camerasSubject.onNext(emptyMap())

            multicamMixer.clear()
            sceneManager.clear()
            audioVolumeDelegate.disposables.clear()
            // LEFT OUT until a stream statistics handler exists (no delegate of the controller matches streamStatsHandler)
            // streamStatsHandler.stop()
            streamMonitorDelegate.disposables.clear()

            Logger.d("stop()")
            analyticsDelegate.disposables.clear()
            // Analytics subscriptions are cleared before finalize so no further events are tracked
            // after it.
            // LEFT OUT until the analytics controller has finalize (AnalyticsController has none; the tracker flushes in its own finalize)
            // analyticsHandler.analytics.finalize()

            cameraNotificationsDelegate.disposables.clear()
        }

        // true also removes the foreground notification.
        stopForeground(true)

        stopSelf()

        // The flags are reset only after teardown, so a later ACTION_START during teardown would
        // still be ignored.
        isStarted.set(false)
        isForeground.set(false)
    }

    /**
     * Moves the service to the foreground with the "transmitting" notification.
     */
    fun startForegroundNotification() {
        Logger.d("startForeground")
        val provider = notificationProvider
        val stopFromNotificationIntent = Intent(applicationContext, MulticamService::class.java)
        stopFromNotificationIntent.action = stopFromNotificationAction
        val title = provider.context.getString(R.string.app_is_currently_transmitting_to_title)
        val message = provider.context.getString(R.string.tap_to_return_to_app_message)
        // Request code 0 with flags 0: an existing matching PendingIntent is reused unchanged.
        val stopPendingIntent = PendingIntent.getService(provider.context, 0, stopFromNotificationIntent, 0)
        val actions = arrayOf(
            NotificationAction(R.mipmap.ic_launcher, provider.context.getString(R.string.turn_off), stopPendingIntent)
        )
        val mainIntent = Intent(provider.context, MainActivity::class.java)
        // FLAG_UPDATE_CURRENT updates extras of an existing matching PendingIntent instead of
        // keeping the old ones.
        val contentIntent = PendingIntent.getActivity(provider.context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        // "main_channel_id" must match a channel already created, or the notification cannot be
        // posted on platforms that use channels.
        val builder = NotificationBuilder(provider.context, "main_channel_id")
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setColor(provider.context.getColor(R.color.blue))
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setContentIntent(contentIntent)
        builder.setAutoCancel(false)
        for (action in actions) {
            builder.addAction(action)
        }
        val notification: Notification = builder.build()
        // Id 1 is the notification that stopForeground(true) later removes.
        startForeground(1, notification)
        isForeground.set(true)
        getController().apply {
            // While in the foreground the local player is muted and USB audio is enabled;
            // stopForegroundNotification reverses both.
            audioVolumeDelegate.player.muteAudioPlayer(true)
            // LEFT OUT until a USB audio switch exists (no member of the controller matches usbIsAudioEnabled)
            // usbIsAudioEnabled = true
        }
    }

    fun stopForegroundNotification() {
        Logger.d("stopForeground")
        stopForeground(true)
        isForeground.set(false)
        getController().apply {
            audioVolumeDelegate.player.muteAudioPlayer(false)
            // usbIsAudioEnabled = false
        }
    }

    // endregion

    // region Getters

    fun getController(): CameraSceneController {
        return controllerProvider
    }

    // endregion

    companion object {

        val serviceName: String = MulticamService::class.java.simpleName

        val startServiceAction: String = "com.ralvalix.multicam.$serviceName.Start"

        val stopAction: String = "com.ralvalix.multicam.$serviceName.Stop"

        val stopFromNotificationAction: String = "com.ralvalix.multicam.$serviceName.StopFromNotification"

        val startForegroundAction: String = "com.ralvalix.multicam.$serviceName.StartForeground"

        val stopForegroundAction: String = "com.ralvalix.multicam.$serviceName.StopForeground"

        /**
         * Every control action goes through startService; ACTION_START_FOREGROUND then relies on
         * startWork having already run.
         */
        fun startAction(context: Context, action: String) {
            Logger.d("startAction: $action")
            val intent = Intent(context, MulticamService::class.java)
            intent.action = action
            context.startService(intent)
        }

    }

}
