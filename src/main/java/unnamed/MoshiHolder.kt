package unnamed

import com.squareup.moshi.Moshi

/**
 * The one Moshi the camera command classes use. Their adapters are found through
 * @JsonClass(generateAdapter = true) on each class.
 */
object MoshiHolder {
    val moshi: Moshi = Moshi.Builder().build()
}

val moshi: Moshi
    get() = MoshiHolder.moshi

/**
 * Writes a map (for example a nested value of a MapResponse) back to JSON text.
 */
fun Map<*, *>.toJson(): String = moshi.adapter(Map::class.java).toJson(this)
