/*
 * Coordinates a camera scene and takes many collaborators in its constructor, of which the shown
 * methods use only a few. Reconnection walks every stored Mevo input through the reconnect
 * delegate. Recording start and stream stop each launch a one-shot Rx chain that runs on the
 * schedulers chosen by applySchedulers and reports failures only to Logger.e. No returned
 * Disposable is kept, so these chains cannot be cancelled from this class.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.RecordingConfig
import com.ralvalix.ce.ui.SceneManager
import io.reactivex.disposables.CompositeDisposable

class CameraSceneController(
    val context: Context,
    val sceneManager: SceneManager,
    private val sceneRepository: SceneRepository,
    val multicamMixer: MulticamMixer,
    val multiCameraController: MultiCameraController,
    val stopCaptureUseCase: StopCaptureUseCases,
    val stopRecordUseCase: StopRecordingHelper,
    private val stopStreamUseCase: AudioRouter,
    private val prepareAndRecordUseCase: CaptureStartDependencies,
    val prepareAndStreamUseCase: CaptureDependencies,
    val audioVolumeDelegate: AudioVolumeDelegate,
    val streamMonitor: MuxerFactory,
    private val observeDevSettingsUseCase: DevSettingsObserver,
    private val tallyLightsUseCase: SceneObserverHelper,
    val reconnectMevoDelegate: MevoReconnectManager,
    private val removeMevoInputUseCase: ChatClient,
    val observeCaptureErrorsUseCase: CaptureErrorStream,
    private val mevoInputRepository: MevoInputRepository,
    val notificationHelper: ClockSync,
    val analyticsDelegate: StreamAnalyticsReporter,
    private val initAutoDirector: AudioLevelMeter,
    val cameraNotificationsDelegate: MultiCameraDisposableHolder,
    val streamMonitorDelegate: StreamStateHolder,
    val autoDirectorDelegate: AutoDirectorController,
    val gfxDelegate: GfxItemStore,
    val mediaInputObserverDelegate: MulticamController,
    val updateMevoFwDelegate: StatsReporter,
) {
    /**
     * Declared var, so it can be replaced with a new CompositeDisposable; a disposed one
     * immediately disposes anything added to it afterwards.
     */
    var disposables = CompositeDisposable()
    var isInitialized = false

    fun reconnectMevoInputsWithNewSettings() {
        Logger.e("reconnectMevoInputsWithNewSettings")
        for (input in reconnectMevoDelegate.mevoInputRepository.getAll()) {
            // Inputs and cameras both come from the delegate's own repository and controller, not
            // from this class's fields; an input with no matching camera is passed an empty
            // string.
            val camera = reconnectMevoDelegate.multiCameraController.cameras[input.mevoId]
            // Reconnect each input with its known camera name, or an empty one if none is known
            reconnectMevoDelegate.startReconnect(input.mevoId, camera?.lastUsedPassword ?: "")
        }
    }

    // Records with the given config; as with stopStream, the subscription is not kept.
    @SuppressLint("CheckResult")
    fun startRecording(config: RecordingConfig) {
        prepareAndRecordUseCase(config)
            .applySchedulers()
            .subscribeSafely(Logger::e)
    }

    /**
     * The CheckResult suppression covers the discarded subscription; failures go to Logger.e
     * instead of reaching the caller.
     */
    @SuppressLint("CheckResult")
    fun stopStream(errorType: ErrorType?) {
        stopStreamUseCase(errorType)
            .applySchedulers()
            .subscribeSafely(Logger::e)
    }
}
