package unnamed

import com.squareup.moshi.Types

/**
 * Reads a camera reply into a plain map for the MapResponse classes: numbers come back as
 * Double, objects as maps and arrays as lists.
 */
object ResponseJsonParser {
    private val adapter = moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    fun parse(json: String): Map<String, Any> = adapter.fromJson(json)!!
}
