/*
 * Parses each string into a JSONObject; malformed input makes JSONObject throw JSONException.
 */
package unnamed

import io.reactivex.functions.Function
import org.json.JSONObject

object JsonObjectMapper: Function<String, JSONObject> {
    override fun apply(t: String): JSONObject {
        return JSONObject(t)
    }
}
