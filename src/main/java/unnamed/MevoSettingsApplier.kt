package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError
import io.reactivex.functions.Consumer

/**
 * Reports the cameras without an SD card (a non-fatal start error) before their backups start.
 */
class MevoSettingsApplier(private val holder: CaptureSettingsHolder) : Consumer<List<String>> {
    override fun accept(cameraNames: List<String>) {
        if (cameraNames.isNotEmpty()) {
            holder.captureStateRepository.update(StartCaptureError.Record.Mevo.SdMissingList(cameraNames))
        }
    }
}
