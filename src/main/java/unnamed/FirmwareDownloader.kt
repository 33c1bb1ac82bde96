/*
 * Turns an OkHttpClient into a firmware file download. FwController.loadFwFile receives the update
 * controller's context, the client, the URL from LatestFw.Info and the target path, and its
 * Observable of Long pairs is returned unchanged.
 */
package unnamed

import com.bridalio.mevo.fw.FwController
import com.bridalio.mevo.fw.LatestFw
import android.util.Pair
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.OkHttpClient

class FirmwareDownloader(
    private val provider: FirmwareUpdateDependencies,
    private val info: LatestFw.Info,
    private val targetFile: String
) : Function<OkHttpClient, Observable<Pair<Long, Long>>> {

    override fun apply(client: OkHttpClient): Observable<Pair<Long, Long>> {
        return FwController.loadFwFile(provider.updateFwController.context, client, info.url, targetFile)
    }
}
