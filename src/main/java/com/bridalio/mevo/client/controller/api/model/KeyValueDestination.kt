package com.bridalio.mevo.client.controller.api.model

/**
 * Receives the values that KeyValue.copyTo copies, one typed put per key.
 */
interface KeyValueDestination {
    fun putInteger(key: String, value: Int?): KeyValueDestination
    fun putLong(key: String, value: Long?): KeyValueDestination
    fun putBoolean(key: String, value: Boolean?): KeyValueDestination
    fun putString(key: String, value: String?): KeyValueDestination
    fun putDouble(key: String, value: Double?): KeyValueDestination
    fun putKeyValue(key: String, value: KeyValueBase): KeyValueDestination
}
