/*
 * Converts ConnectionFailedEvent to and from a flat JSON object with ten keys using Moshi.
 * fromJson walks the object once and matches each key against options. Two shared adapters, one
 * for strings and one for ints, decode the values into nullable locals. The event is built only
 * after the object closes, so every key's presence is checked at the end. toJson writes the same
 * ten keys in a fixed order, five of them from properties that live on ConnectionEvent.
 */
package com.ralvalix.multicam.analytics.model.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ConnectionFailedEventJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionFailedEvent>() {
    /**
     * The order of keys here fixes the index selectName returns, so it must match the when
     * branches 0 to 9 in fromJson; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Mevo Model",
        "camera_firmware_version",
        "camera_network_mode",
        "camera_serial_number",
        "mevo_address",
        "error_code",
        "error_description",
        "Error Domain",
        "api_error_code",
        "api_extra_code"
    )
    /**
     * One adapter serves all seven string fields for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "mevoModel")
    /**
     * Shared by the three Int fields: errorCore, apiErrorCode and apiExtraCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "errorCore")

    /**
     * Example: {"Mevo Model":"M","x":1,...} sets mevoModel from index 0 and drops x through the -1
     * branch. If a key repeats, the later value overwrites the earlier one. A null value for a
     * known key throws at once.
     */
    override fun fromJson(reader: JsonReader): ConnectionFailedEvent {
        var mevoModel: String? = null
        var cameraFwVersion: String? = null
        var cameraNetworkMode: String? = null
        var cameraSerialNumber: String? = null
        var mevoAddress: String? = null
        var errorCore: Int? = null
        var errorDescription: String? = null
        var errorDomain: String? = null
        var apiErrorCode: Int? = null
        var apiExtraCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 without consuming the name
            // when it is not listed.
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
                // The error_code value is stored in errorCore; a null from the int adapter throws,
                // naming both the property and the JSON key.
                5 -> errorCore = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("errorCore", "error_code", reader)
                6 -> errorDescription = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "errorDescription",
                        "error_description",
                        reader
                    )
                7 -> errorDomain = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "errorDomain",
                        "Error Domain",
                        reader
                    )
                8 -> apiErrorCode = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("apiErrorCode", "api_error_code", reader)
                9 -> apiExtraCode = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("apiExtraCode", "api_extra_code", reader)
                -1 -> {
                    // An unknown key is not an error, but both its name and its value, however
                    // nested, must be consumed so the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence checks wait until the object is closed, so a key that comes last still counts.
        reader.endObject()
        // A local is still null only if its key never appeared; the first such local throws
        // missingProperty, so there are no defaults and all ten keys are required.
        return ConnectionFailedEvent(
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
            mevoAddress = mevoAddress ?: throw missingProperty("mevoAddress", "mevo_address", reader),
            errorCore = errorCore ?: throw missingProperty("errorCore", "error_code", reader),
            errorDescription = errorDescription
                ?: throw missingProperty(
                    "errorDescription",
                    "error_description",
                    reader
                ),
            errorDomain = errorDomain ?: throw missingProperty("errorDomain", "Error Domain", reader),
            apiErrorCode = apiErrorCode ?: throw missingProperty("apiErrorCode", "api_error_code", reader),
            apiExtraCode = apiExtraCode ?: throw missingProperty(
                "apiExtraCode",
                "api_extra_code",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectionFailedEvent?) {
        // A null event is rejected rather than written as JSON null; callers that need null output
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only these ten keys are written; the type and class handed to AnalyticsEvent are not.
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
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCore)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.errorDescription)
        writer.name("Error Domain")
        stringAdapter.toJson(writer, value.errorDomain)
        writer.name("api_error_code")
        intAdapter.toJson(writer, value.apiErrorCode)
        writer.name("api_extra_code")
        intAdapter.toJson(writer, value.apiExtraCode)
        writer.endObject()
    }

    /**
     * Names the event class so this adapter can be identified when printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ConnectionFailedEvent)"
}
