/*
 * Logs the error and maps it to a new empty JSONObject.
 */
package unnamed

import org.json.JSONObject

object ErrorToEmptyJson : Mapper<Throwable, JSONObject> {
    override fun apply(e: Throwable) =
        JSONObject().apply { Logger.e(e) }
}
