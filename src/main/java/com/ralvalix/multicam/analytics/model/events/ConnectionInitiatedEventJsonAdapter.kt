/*
 * Converts ConnectionInitiatedEvent to and from a JSON object with the five ConnectionEvent keys.
 * fromJson matches keys against options, decodes them with one shared String adapter into nullable
 * locals, skips unknown keys and builds the event after the object closes. toJson writes the same
 * five keys in that order.
 */
package com.ralvalix.multicam.analytics.model.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ConnectionInitiatedEventJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionInitiatedEvent>() {
    /**
     * Indices 0 to 4 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Mevo Model",
        "camera_firmware_version",
        "camera_network_mode",
        "camera_serial_number",
        "mevo_address"
    )
    /**
     * Used for all five fields, since every one of them is a string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "mevoModel")

    /**
     * Example: {"camera_network_mode":"N","foo":[1,2],...} sets cameraNetworkMode from index 2 and
     * skips foo together with its array. If a key repeats, the last value wins. A null value for a
     * known key throws unexpectedNull immediately.
     */
    override fun fromJson(reader: JsonReader): ConnectionInitiatedEvent {
        var mevoModel: String? = null
        var cameraFwVersion: String? = null
        var cameraNetworkMode: String? = null
        var cameraSerialNumber: String? = null
        var mevoAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mevoModel = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "mevoModel",
                        "Mevo Model",
                        reader
                    )
                1 -> cameraFwVersion = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "cameraFwVersion",
                        "camera_firmware_version",
                        reader
                    )
                2 -> cameraNetworkMode = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "cameraNetworkMode",
                        "camera_network_mode",
                        reader
                    )
                3 -> cameraSerialNumber = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "cameraSerialNumber",
                        "camera_serial_number",
                        reader
                    )
                4 -> mevoAddress = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("mevoAddress", "mevo_address", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-key checks wait until the object is closed, because keys may arrive in any
        // order.
        reader.endObject()
        // All five keys are required; the first local that is still null throws missingProperty,
        // naming both its property and its JSON key.
        return ConnectionInitiatedEvent(
            mevoModel = mevoModel ?: throw missingProperty(
                "mevoModel",
                "Mevo Model",
                reader
            ),
            cameraFwVersion = cameraFwVersion
                ?: throw missingProperty(
                    "cameraFwVersion",
                    "camera_firmware_version",
                    reader
                ),
            cameraNetworkMode = cameraNetworkMode
                ?: throw missingProperty(
                    "cameraNetworkMode",
                    "camera_network_mode",
                    reader
                ),
            cameraSerialNumber = cameraSerialNumber
                ?: throw missingProperty(
                    "cameraSerialNumber",
                    "camera_serial_number",
                    reader
                ),
            mevoAddress = mevoAddress ?: throw missingProperty("mevoAddress", "mevo_address", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectionInitiatedEvent?) {
        // This adapter refuses null; nullable values need a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five values come from ConnectionEvent properties; nothing from AnalyticsEvent is
        // written.
        writer.beginObject()
        writer.name("Mevo Model")
        stringAdapter.toJson(writer, value.mevoModel)
        writer.name("camera_firmware_version")
        stringAdapter.toJson(writer, value.cameraFwVersion)
        writer.name("camera_network_mode")
        stringAdapter.toJson(writer, value.cameraNetworkMode)
        writer.name("camera_serial_number")
        stringAdapter.toJson(writer, value.cameraSerialNumber)
        writer.name("mevo_address")
        stringAdapter.toJson(writer, value.mevoAddress)
        writer.endObject()
    }

    /**
     * Identifies the event class when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ConnectionInitiatedEvent)"
}
