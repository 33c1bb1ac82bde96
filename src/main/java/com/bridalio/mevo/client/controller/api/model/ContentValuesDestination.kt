package com.bridalio.mevo.client.controller.api.model

import android.content.ContentValues

/**
 * Copies key values into ContentValues, e.g. a BLE status into a camera table row. A nested
 * key value is stored as its text.
 */
class ContentValuesDestination(private val values: ContentValues) : KeyValueDestination {
    override fun putInteger(key: String, value: Int?) = apply { values.put(key, value) }
    override fun putLong(key: String, value: Long?) = apply { values.put(key, value) }
    override fun putBoolean(key: String, value: Boolean?) = apply { values.put(key, value) }
    override fun putString(key: String, value: String?) = apply { values.put(key, value) }
    override fun putDouble(key: String, value: Double?) = apply { values.put(key, value) }
    override fun putKeyValue(key: String, value: KeyValueBase) = apply { values.put(key, value.toString()) }
}
