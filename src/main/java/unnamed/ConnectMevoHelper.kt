package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.multicam.analytics.model.events.ConnectionSuccessfulEvent
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Connects a Mevo by its ID.
 */
class ConnectMevoHelper(
    val multiCameraController: CameraManager,
    val mevoInputRepository: MevoInputRepository,
    val multicamMixer: MulticamMixer,
    val captureStateUseCase: CaptureStateUseCase,
    val mevoSettingsRepository: MevoSettingsRepository,
    val addNativeScenesUseCase: SceneMixerDependencies,
    val getInputQualityUseCase: AppSettingsLoader,
    val analyticsDelegate: StreamAnalyticsReporter,
    val getDevSettingsUseCase: DevSettingsSource,
    val sendMevoConnectionFailedEventUseCase: ConnectionFailureReporter,
    val getLocalRecordingStateUseCase: LocalRecordingStateHolder,
    val getRecordSettingsUseCase: StreamSettings,
    val startMevoBackupUseCase: StartMevoBackupUseCase,
    val getCachedMevoUseCase: CameraLookup,
    val getPasswordBySerialNumberUseCase: PasswordsProvider,
    val getSourceLatencyUseCase: TargetBitrateResolver,
    val rateUsHelper: EventBus
) {

    /**
     * Connect and add Mevo
     *
     * @param id The ID of the Mevo to connect
     * @param password The password for the Mevo WiFi; when empty it is looked up by serial number
     */
    fun connectMevo(
        id: String,
        reconnect: Boolean = true,
        password: String = "",
        forced: Boolean = false,
        silent: Boolean = false
    ): Completable =
        password.ifEmpty { getPasswordBySerialNumberUseCase.getPassword(id) }.let { pass ->
            getCachedMevoUseCase(id)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(RecordingStartWorkflow(this, reconnect, pass, forced, silent))
        }

    /**
     * The camera answered the handshake: it becomes (or again is) a connected input, the mixer
     * receives its stream on the session's ports, and analytics hears of the success.
     */
    fun onMevoConnectionSettingsReceived(settings: CameraConnectionSettings, mevoArgs: CameraConnectionArgs) {
        val id = mevoArgs.camera.id
        val input = mevoInputRepository.getByMevoId(id)
        val inputId = input?.id?.also { mevoInputRepository.setConnectionState(id, ConnectionState.CONNECTED) }
            ?: mevoInputRepository.add(MevoInput(0, id, ConnectionState.CONNECTED, false, System.currentTimeMillis(), true))
        multicamMixer.addSource(inputId, id, settings.localIp, settings.remoteIp, settings.mvtpPgmPort,
            settings.syncCameraPort, settings.sessionNumber, input?.muted ?: false, mevoArgs.sourceLatency)
        with(mevoArgs.camera) {
            analyticsDelegate.send(ConnectionSuccessfulEvent(id.modelName(), firmwareVersion, cameraMode.name, id, baseAddress.address))
        }
    }
}
