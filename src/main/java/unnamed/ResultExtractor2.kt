package unnamed

import org.json.JSONObject

/** The fetched manifest text as JSON. */
object ResultExtractor2 : Mapper<String, JSONObject> {
    override fun apply(text: String): JSONObject = JSONObject(text)
}
