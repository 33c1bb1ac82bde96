/*
 * Submits the file at outputPath, named after the last path segment of cameraLogUrl, and returns
 * the resulting Single.
 */
package unnamed

import android.net.Uri
import android.util.Pair
import io.reactivex.Single
import java.io.File

class CameraLogUploader(
    private val uploader: CameraLogDownloader,
    private val cameraLogUrl: String,
    private val outputPath: String
) : Mapper<Pair<*, *>, Single<String>> {

    override fun apply(it: Pair<*, *>): Single<String> {
        // A URL that cannot be parsed, or one with no path segments, falls back to a fixed default
        // file name.
        val CameraLogName = try {
            Uri.parse(cameraLogUrl).pathSegments.last()
        } catch (e: Throwable) {
            Logger.e("Can't parse cameraLogName: $e")
            "mevo_logs.zip"
        }
        return uploader.host.uploadLogsToZendeskUseCase.submitTicket(CameraLogName, File(outputPath))
    }

}
