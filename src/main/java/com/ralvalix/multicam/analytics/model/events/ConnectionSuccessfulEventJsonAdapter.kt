/*
 * Converts between JSON objects and ConnectionSuccessfulEvent instances through Moshi, reading and
 * writing five string properties under fixed keys. fromJson walks the object's names through a
 * prebuilt options table, stores each known value in a local variable and skips everything else.
 * Only after the object closes does it check that all five values were seen and build the event.
 * toJson writes the same five keys in a fixed order. Both directions share one String adapter.
 */
package com.ralvalix.multicam.analytics.model.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

import unnamed.Util

class ConnectionSuccessfulEventJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionSuccessfulEvent?>() {
    /**
     * Key order sets the indexes selectName returns: the first key is 0 and mevo_address is 4. The
     * when branches in fromJson depend on these numbers, so reordering the keys means renumbering
     * the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Mevo Model",
            "camera_firmware_version",
            "camera_network_mode",
            "camera_serial_number",
            "mevo_address"
        )
    /**
     * A single non-null String adapter serves all five fields, and no qualifier annotations are
     * requested; Moshi uses the field name given here only in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "mevoModel"
        )

    override fun fromJson(reader: JsonReader): ConnectionSuccessfulEvent {
        reader.beginObject()
        var mevoModel: String? = null
        var cameraFwVersion: String? = null
        var cameraNetworkMode: String? = null
        var cameraSerialNumber: String? = null
        var mevoAddress: String? = null
        // A key that appears twice overwrites the earlier value, because each branch simply
        // assigns its local variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 because the name is not in options. skipName and then
                    // skipValue drop the pair, so an input such as {"extra": 1} is ignored instead
                    // of failing.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null under a known key fails at once through Util.unexpectedNull; it is
                // not treated as an absent key.
                0 -> mevoModel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mevoModel", "Mevo Model", reader)

                1 -> cameraFwVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cameraFwVersion", "camera_firmware_version", reader)

                2 -> cameraNetworkMode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cameraNetworkMode", "camera_network_mode", reader)

                3 -> cameraSerialNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cameraSerialNumber", "camera_serial_number", reader)

                4 -> mevoAddress = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mevoAddress", "mevo_address", reader)
            }
        }
        // Presence is checked only after endObject. An absent key is therefore reported through
        // missingProperty, which is separate from the explicit-null error raised inside the loop.
        reader.endObject()
        return ConnectionSuccessfulEvent(
            mevoModel = mevoModel ?: throw Util.missingProperty("mevoModel", "Mevo Model", reader),
            cameraFwVersion = cameraFwVersion
                ?: throw Util.missingProperty("cameraFwVersion", "camera_firmware_version", reader),
            cameraNetworkMode = cameraNetworkMode
                ?: throw Util.missingProperty("cameraNetworkMode", "camera_network_mode", reader),
            cameraSerialNumber = cameraSerialNumber
                ?: throw Util.missingProperty("cameraSerialNumber", "camera_serial_number", reader),
            mevoAddress = mevoAddress ?: throw Util.missingProperty("mevoAddress", "mevo_address", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectionSuccessfulEvent?) {
        // A null event throws NullPointerException with this message. Callers that need null
        // written as output must wrap the adapter with nullSafe().
        val requireNotNull = Objects.requireNonNull<ConnectionSuccessfulEvent>(
            value, "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("Mevo Model")
        stringAdapter.toJson(writer, requireNotNull.mevoModel)
        writer.name("camera_firmware_version")
        stringAdapter.toJson(writer, requireNotNull.cameraFwVersion)
        writer.name("camera_network_mode")
        stringAdapter.toJson(writer, requireNotNull.cameraNetworkMode)
        writer.name("camera_serial_number")
        stringAdapter.toJson(writer, requireNotNull.cameraSerialNumber)
        writer.name("mevo_address")
        stringAdapter.toJson(writer, requireNotNull.mevoAddress)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConnectionSuccessfulEvent)"
}
