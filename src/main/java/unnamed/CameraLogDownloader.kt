/*
 * Downloads a camera log to two fresh files in the external cache directory, then hands the result
 * to CameraLogUploader and ZendeskUploadResultMapper. Download errors are passed to
 * DownloadErrorConsumer and still fail the chain, and only the download's last emission moves on
 * to the upload step.
 */
package unnamed

import com.bridalio.mevo.net.OkHttpClients
import com.bridalio.mevo.fw.FwRxUtils as Rx2Utils
import io.reactivex.functions.Function
import java.util.UUID

/**
 * Downloads the camera log from the given URL into temporary files in the external cache directory.
 */
class CameraLogDownloader(
    @JvmField val host: SupportLogsDependencies
) : Function<String, Any> {
    override fun apply(cameraLogUrl: String): Any {
        // Each call draws new random UUID names, so repeated downloads never share files;
        // externalCacheDir!! throws when that directory is unavailable.
        val tempFileName = host.context.externalCacheDir!!.absolutePath + "/" + UUID.randomUUID().toString()
        val tempJpegFileName = host.context.externalCacheDir!!.absolutePath + "/" + UUID.randomUUID().toString()
        // The returned value is the mapped Rx chain built here, typed only as Any.
        return Rx2Utils.downloadFile(
                host.context,
                OkHttpClients.forWifi(host.context).build(),
                cameraLogUrl,
                tempFileName,
                tempJpegFileName,
                false
        )
                .doOnError(DownloadErrorConsumer)
                .lastOrError()
                .flatMap(CameraLogUploader(this, cameraLogUrl, tempJpegFileName))
                .map(ZendeskUploadResultMapper(tempJpegFileName))
    }
}
