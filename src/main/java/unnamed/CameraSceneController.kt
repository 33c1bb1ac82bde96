package unnamed

import android.annotation.SuppressLint
import android.content.Context
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager
import io.reactivex.disposables.CompositeDisposable

/**
 * Coordinates scene, capture, stream and Mevo input work through the injected delegates.
 */
class CameraSceneController(
    private val context: Context,
    private val sceneManager: SceneManager,
    private val sceneRepository: SceneRepository,
    private val multicamMixer: MulticamMixer,
    private val multiCameraController: MultiCameraController,
    private val stopCaptureUseCase: StopCaptureUseCases,
    private val stopRecordUseCase: StopRecordingHelper,
    private val stopStreamUseCase: AudioRouter,
    private val prepareAndRecordUseCase: CaptureStartDependencies,
    private val prepareAndStreamUseCase: CaptureDependencies,
    private val audioVolumeDelegate: AudioVolumeDelegate,
    private val streamMonitor: MuxerFactory,
    private val observeDevSettingsUseCase: DevSettingsObserver,
    private val tallyLightsUseCase: SceneObserverHelper,
    private val reconnectMevoDelegate: MevoReconnectManager,
    private val removeMevoInputUseCase: ChatClient,
    private val observeCaptureErrorsUseCase: CaptureErrorStream,
    private val mevoInputRepository: MevoInputRepository,
    private val notificationHelper: ClockSync,
    private val analyticsDelegate: StreamAnalyticsReporter,
    private val initAutoDirector: GoLiveService,
    private val cameraNotificationsDelegate: MultiCameraDisposableHolder,
    private val streamMonitorDelegate: StreamStateHolder,
    private val autoDirectorDelegate: AutoDirectorController,
    private val gfxDelegate: GfxItemStore,
    private val mediaInputObserverDelegate: MulticamController,
    private val updateMevoFwDelegate: StatsReporter,
) {
    // Held in a var so a fresh container can replace one that has already been disposed.
    private var disposables = CompositeDisposable()
    private var isInitialized = false

    // Reconnects every stored input, giving each one the name of its camera when a camera with the
    // same id exists.
    fun reconnectMevoInputsWithNewSettings() {
        Logger.e("reconnectMevoInputsWithNewSettings")
        // Both the input list and the camera map are read from the reconnect delegate, not from
        // the injected repositories.
        for (input in reconnectMevoDelegate.inputRepository.getAll()) {
            val camera = reconnectMevoDelegate.multiCameraController.cameras[input.id]
            // Reconnect each input with its known camera name, or an empty one if none is known
            reconnectMevoDelegate.reconnectMevo(input.id, camera?.name ?: "")
        }
    }

    // The subscription is not kept, so a stop already in progress cannot be cancelled here.
    @SuppressLint("CheckResult")
    fun stopStream(errorType: ErrorType?) {
        stopStreamUseCase(errorType)
            .applySchedulers()
            .subscribeSafely(Logger::e)
    }
}
