package unnamed

import com.bridalio.mevo.fw.FwController
import com.bridalio.mevo.fw.LatestFw
import io.reactivex.functions.Function
import okhttp3.OkHttpClient

class FirmwareDownloader<T, R>(
    private val provider: FirmwareUpdateDependencies,
    private val info: LatestFw.Info,
    private val targetFile: String
) : Function<OkHttpClient, Any> {

    /**
     * Downloads the firmware at info.url into targetFile with the given client.
     */
    override fun apply(client: OkHttpClient): Any {
        return FwController.loadFwFile(provider.updateFwController.context, client, info.url, targetFile)
    }
}
