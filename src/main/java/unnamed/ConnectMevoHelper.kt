package unnamed

import com.ralvalix.ce.MulticamMixer
import io.reactivex.Completable

/**
 * Connects a Mevo by its ID.
 */
class ConnectMevoHelper(
    private val multiCameraController: CameraManager,
    private val mevoInputRepository: MevoInputRepository,
    private val multicamMixer: MulticamMixer,
    private val captureStateUseCase: CaptureStateUseCase,
    private val mevoSettingsRepository: MevoSettingsRepository,
    private val addNativeScenesUseCase: SceneMixerDependencies,
    private val getInputQualityUseCase: AppSettingsLoader,
    private val analyticsDelegate: StreamAnalyticsReporter,
    private val getDevSettingsUseCase: DevSettingsSource,
    private val sendMevoConnectionFailedEventUseCase: ConnectionFailureReporter,
    private val getLocalRecordingStateUseCase: LocalRecordingStateHolder,
    private val getRecordSettingsUseCase: StreamSettings,
    private val startMevoBackupUseCase: RecordingStore,
    private val getCachedMevoUseCase: CameraLookup,
    private val getPasswordBySerialNumberUseCase: PasswordsProvider,
    private val getSourceLatencyUseCase: TargetBitrateResolver,
    private val rateUsHelper: EventBus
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
                .r(mw5.c)
                .m(ConnectMevoFunction(this, reconnect, pass, forced, silent))
        }
}
