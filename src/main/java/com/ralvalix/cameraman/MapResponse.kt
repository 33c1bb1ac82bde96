/*
 * Exposes a decoded JSON object, held as a map, through typed getters that fall back to a default
 * when a key is absent or holds another type. Construction reads the command, error code and
 * description from the map into the inherited Response fields.
 */
package com.ralvalix.cameraman

import androidx.annotation.Keep
import kotlin.jvm.Transient
import unnamed.moshi
import unnamed.toJson

@Keep
open class MapResponse(
    map: Map<String, Any?>
) : Response() {

    @Transient
    val map: Map<String, Any?> = map

    init {
        command = getString("command")
        // The code is read as a Double and truncated, so 3.0 gives 3 and a missing key gives 0.
        errorCode = getDouble("error_code").toInt()
        errorDescription = getString("error_description")
    }

    inline fun <reified T> getGenericValue(key: String): T? {
        return getValue(key)?.let {
            // Only a Map value is re-encoded to JSON and then decoded into T.
            moshi.adapter(T::class.java).fromJson((it as? Map<*, *>)?.toJson().orEmpty()) as T
        }

    }

    fun getString(key: String, defValue: String = ""): String {
        return map[key] as? String ?: defValue
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        // A Double is truncated toward zero, so 2.9 gives 2; otherwise only an Int is accepted.
        if (map[key] is Double) {
            return (map[key] as Double).toInt()
        }
        return map[key] as? Int ?: defValue
    }

    fun getLong(key: String, defValue: Long = 0): Long {
        if (map[key] is Double) {
            return (map[key] as Double).toLong()
        }
        return map[key] as? Long ?: defValue
    }

    fun getDouble(key: String, defValue: Double = 0.0): Double {
        return map[key] as? Double ?: defValue
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return map[key] as? Boolean ?: defValue
    }

    fun <T> getList(key: String, defValue: List<T> = emptyList()): List<T> {
        return map[key] as? List<T> ?: defValue
    }

    fun getValue(key: String): Any? {
        return map[key]
    }

    fun hasValue(key: String): Boolean {
        return map.containsKey(key)
    }

    fun map(): Map<String, Any?> {
        return map
    }


}
