package unnamed

import com.bridalio.mevo.net.InternetNetworkController
import org.json.JSONObject

/**
 * The firmware CDN side of the latest-firmware lookup: fetches run over the internet network, and the last manifest
 * fetched is kept.
 */
class RemoteLatestFwDataSource(val internetNetworkController: InternetNetworkController) {
    var latestFwJson: JSONObject? = null
}
