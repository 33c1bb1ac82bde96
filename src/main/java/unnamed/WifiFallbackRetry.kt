/*
 * Acts as the error fallback for a camera-info request. Unless Wi-Fi use is disabled, it looks up
 * the current Wi-Fi network and repeats the request over it through getMevoInfo2 with the same
 * looper, URL and file. Otherwise the original error is re-emitted.
 */
package unnamed

import android.net.Network
import android.os.Looper
import com.bridalio.mevo.client.controller.api.ResponseException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class WifiFallbackRetry(
    private val connector: MevoConnector,
    private val wifiDisabled: Boolean,
    private val looper: Looper,
    private val targetUrl: String,
    private val targetFile: String
) : Function<Throwable, SingleSource<MevoCameraInfo>> {

    override fun apply(error: Throwable): SingleSource<MevoCameraInfo> {
        val network: Network? = if (!wifiDisabled) {
            connector.connectionUtils.wifiNetwork
        } else {
            null
        }
        // A ResponseException is passed on unchanged even when a Wi-Fi network exists, and so is
        // any error when no network is found.
        return if (error !is ResponseException && network != null) {
            connector.getMevoInfo2(looper, targetUrl, network, targetFile)
        } else {
            Single.error(error)
        }
    }
}
