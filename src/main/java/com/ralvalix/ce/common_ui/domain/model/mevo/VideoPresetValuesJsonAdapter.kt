/*
 * Converts VideoPresetValues to and from a JSON object with Moshi, mapping snake_case keys onto
 * the model's properties. Reading walks the object key by key and matches each name against a
 * fixed options table. The matching value goes into a local variable seeded with the model's
 * default, and one instance is built at the end. Writing emits every key in the same order from
 * the stored properties. Both directions share the four delegate adapters built once in the
 * constructor.
 */
package com.ralvalix.ce.common_ui.domain.model.mevo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoPresetValuesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoPresetValues>() {
    /**
     * Position in this list is the contract with the when branches in fromJson (0 is name, 10 is
     * white_balance_preset), so reordering or inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "brightness_level",
        "hdr_brightness_level",
        "contrast_level",
        "hdr_contrast_level",
        "saturation_level",
        "hdr_saturation_level",
        "digital_effect",
        "ev_correction",
        "exposure_mode",
        "white_balance_preset",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "brightnessLevel")

    /**
     * Boxed Double type so a JSON null can decode to null; this one adapter serves all three HDR
     * keys.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "_hdrBrightnessLevel")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "digitalEffect")

    /**
     * Keys may come in any order or be missing. For example, {"contrast_level":1.5} yields
     * contrastLevel 1.5, brightnessLevel 0.0 and a null HDR contrast, which the model's getter
     * then reads as 1.1.
     */
    override fun fromJson(reader: JsonReader): VideoPresetValues {
        // Nullable only to tell absent from present: an explicit JSON null still throws, while a
        // missing name becomes an empty string below.
        var name: String? = null
        // These seeds repeat the data class defaults and must stay in step with them, because
        // every constructor argument below is passed explicitly.
        var brightnessLevel = 0.0
        var hdrBrightnessLevel: Double? = null
        var contrastLevel = 1.0
        var hdrContrastLevel: Double? = null
        var saturationLevel = 1.0
        var hdrSaturationLevel: Double? = null
        var digitalEffect = 0
        var evCorrection = 0.0
        var exposureMode = 0
        var whiteBalancePreset = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // Non-null fields throw through Util.unexpectedNull on a JSON null, naming both
                // the property and the JSON key.
                0 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> brightnessLevel =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "brightnessLevel",
                        "brightness_level",
                        reader,
                    )
                // Stays null when the key is omitted or holds null; the model's getter supplies
                // the fallback.
                2 -> hdrBrightnessLevel =
                    nullableDoubleAdapter.fromJson(reader)
                3 -> contrastLevel =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contrastLevel",
                        "contrast_level",
                        reader,
                    )
                4 -> hdrContrastLevel =
                    nullableDoubleAdapter.fromJson(reader)
                5 -> saturationLevel =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "saturationLevel",
                        "saturation_level",
                        reader,
                    )
                6 -> hdrSaturationLevel = nullableDoubleAdapter.fromJson(reader)
                7 -> digitalEffect =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "digitalEffect",
                        "digital_effect",
                        reader,
                    )
                8 -> evCorrection =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "evCorrection",
                        "ev_correction",
                        reader,
                    )
                9 -> exposureMode =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exposureMode",
                        "exposure_mode",
                        reader,
                    )
                10 -> whiteBalancePreset =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "whiteBalancePreset",
                        "white_balance_preset",
                        reader,
                    )
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so both the name
                    // and its value must be skipped before the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoPresetValues(
            // A missing name falls back to the default
            name = name ?: "",
            brightnessLevel = brightnessLevel,
            _hdrBrightnessLevel = hdrBrightnessLevel,
            contrastLevel = contrastLevel,
            _hdrContrastLevel = hdrContrastLevel,
            saturationLevel = saturationLevel,
            _hdrSaturationLevel = hdrSaturationLevel,
            digitalEffect = digitalEffect,
            evCorrection = evCorrection,
            exposureMode = exposureMode,
            whiteBalancePreset = whiteBalancePreset,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VideoPresetValues?,
    ) {
        // A null model cannot be written; the message points callers to the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("brightness_level")
        doubleAdapter.toJson(writer, value.brightnessLevel)
        writer.name("hdr_brightness_level")
        // Writes the raw backing value rather than the defaulted getter, so an absent HDR value
        // stays absent on a round trip. With Moshi's writer, a null here is dropped along with its
        // name unless serializeNulls is set.
        nullableDoubleAdapter.toJson(writer, value._hdrBrightnessLevel)
        writer.name("contrast_level")
        doubleAdapter.toJson(writer, value.contrastLevel)
        writer.name("hdr_contrast_level")
        nullableDoubleAdapter.toJson(writer, value._hdrContrastLevel)
        writer.name("saturation_level")
        doubleAdapter.toJson(writer, value.saturationLevel)
        writer.name("hdr_saturation_level")
        nullableDoubleAdapter.toJson(writer, value._hdrSaturationLevel)
        writer.name("digital_effect")
        intAdapter.toJson(writer, value.digitalEffect)
        writer.name("ev_correction")
        doubleAdapter.toJson(writer, value.evCorrection)
        writer.name("exposure_mode")
        intAdapter.toJson(writer, value.exposureMode)
        writer.name("white_balance_preset")
        intAdapter.toJson(writer, value.whiteBalancePreset)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoPresetValues)"
}
