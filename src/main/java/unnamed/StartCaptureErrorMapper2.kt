/*
 * Error handler for starting a recording. Camera responses that report SD card problems are
 * published to the capture state repository with the camera's name. Every error is then turned
 * into an already-completed Completable.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ApiError
import com.bridalio.mevo.client.controller.api.ResponseException
import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError

import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableEmpty as CompletableComplete

class StartCaptureErrorMapper2(
    private val owner: RecordingStarter,
    private val preferences: MevoSettings
) : Mapper<Throwable, CompletableSource>
{
    override fun apply(e: Throwable): CompletableSource
    {
        // Only camera response errors are inspected. Any other throwable leaves no trace here.
        if (e is ResponseException) {
            val cameraName = preferences.map.getString("camera_name", "")
            when {
                // Code 7 publishes SdFull and code 8 publishes SdError. Other codes publish
                // nothing.
                e.error.code == 7 -> owner.repository.captureStateRepository.update(StartCaptureError.Record.Mevo.SdFull(cameraName))
                e.error.code == 8 -> owner.repository.captureStateRepository.update(StartCaptureError.Record.Mevo.SdError(cameraName))
            }
        }
        // Completing instead of re-throwing lets the caller's chain finish normally in every case.
        return CompletableComplete.INSTANCE
    }
}
