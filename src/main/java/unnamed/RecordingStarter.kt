/*
 * Starts recording on one camera when its settings allow it. Otherwise it completes at once.
 */
package unnamed

import com.ralvalix.cameraman.command.CommandStartRecording
import com.ralvalix.ce.capture.CaptureConfig
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromSingle as FilenameProducer

class RecordingStarter(
    val repository: StartMevoBackupUseCase,
    val mevoId: String,
    val captureConfig: CaptureConfig
) : Mapper<Any, Completable> {

    override fun apply(settingsList: Any): Completable {
        // first throws NoSuchElementException when no settings entry has this id.
        val settings = (settingsList as List<MevoSettings>).first { it.id == mevoId }
        val isRecording = settings.map.getBoolean("recording", false)
        val hasSDCard = settings.map.getBoolean("has_sd_card", false)
        val isFeatureSupported = settings.supportsFeature(FirmwareFeature.MULTICAM_RECORDING)
        // Recording starts only if the camera is not already recording, has an SD card and
        // supports multicam recording. A missing flag counts as false.
        return if (!isRecording && hasSDCard && isFeatureSupported) {
            // The command's response value is dropped. Errors go to the error mapper, which gets
            // this starter and the matched settings.
            FilenameProducer(
                repository.cameraController.sendCommand(
                    mevoId,
                    CommandStartRecording("", captureConfig.width, captureConfig.height)
                )
            ).onErrorResumeNext(StartCaptureErrorMapper2(this, settings))
        } else {
            CompletableEmpty.INSTANCE
        }
    }
}
