package unnamed

import org.json.JSONObject

/**
 * Logs the firmware catalogue read from the app's assets before it is parsed.
 */
class CacheOfLocalFirmware(private val localLatestFwDataSource: AppContextHolder2) : RxConsumer<JSONObject> {
    override fun accept(json: JSONObject) {
        Logger.d("loadLocalLatestFwConfig: $json")
    }
}
