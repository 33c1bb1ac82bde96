/*
 * Moshi adapter that turns an AnalyticsEvent into a JSON object with "type" and "clazz" keys and
 * reads it back. Each field is handled by its own delegate adapter, both obtained from the Moshi
 * instance at construction. Reading gathers the fields in any order. It then builds the event
 * through a constructor that takes a bit mask, so that a missing "clazz" falls back to the class's
 * default value. That constructor is looked up by reflection on the first read and cached for
 * later reads.
 */
package com.ralvalix.multicam.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AnalyticsEventType
import unnamed.Types
import unnamed.Util

@OptIn(ExperimentalStdlibApi::class)
public class AnalyticsEventJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsEvent>() {
    /**
     * The index of each name here is what selectName returns, so 0 means "type" and 1 means
     * "clazz" in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "clazz")

    private val analyticsEventTypeAdapter: JsonAdapter<AnalyticsEventType> =
            moshi.adapter(AnalyticsEventType::class.java, emptySet(), "type")

    @Suppress("UNCHECKED_CAST")
    private val classOfAnalyticsEventAdapter: JsonAdapter<Class<out AnalyticsEvent>?> =
            moshi.adapter<Class<out AnalyticsEvent>?>(
            Types.newParameterizedType(Class::class.java,
            Types.subtypeOf(AnalyticsEvent::class.java)),
            emptySet(), "clazz") as JsonAdapter<Class<out AnalyticsEvent>?>

    /**
     * This is filled on the first fromJson call. Concurrent first calls may each look it up and
     * store it, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<AnalyticsEvent>? = null

    public override fun fromJson(reader: JsonReader): AnalyticsEvent {
        var type: AnalyticsEventType? = null
        var clazz: Class<out AnalyticsEvent>? = null
        // -1 sets every bit, so each defaultable parameter starts out using its default. Bit 1
        // (value 2) belongs to clazz, the second parameter, so -1 and 0xfffffffd gives -3, which
        // clears only that bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here. An absent key only shows up
                // after the loop as missingProperty. If a key appears twice, the later value
                // overwrites the earlier one.
                0 -> type = analyticsEventTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> {
                    clazz = classOfAnalyticsEventAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("clazz", "clazz", reader)
                    // clazz was given, so the constructor must not apply its default
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Keys other than "type" and "clazz" are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // the synthetic constructor takes a bit mask telling which arguments fall back to defaults
        val localConstructor: Constructor<AnalyticsEvent> = this.constructorRef
                ?: AnalyticsEvent::class.java.getDeclaredConstructor(AnalyticsEventType::class.java,
                        Class::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // clazz may still be null here. Because its mask bit is then still set, the constructor
        // applies the default instead of the null.
        return localConstructor.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            clazz,
            mask0,
            null
        )
    }

    /**
     * Both keys are always written, in a fixed order, even when clazz holds its default value.
     */
    public override fun toJson(writer: JsonWriter, value_: AnalyticsEvent?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        analyticsEventTypeAdapter.toJson(writer, value_.type)
        writer.name("clazz")
        classOfAnalyticsEventAdapter.toJson(writer, value_.clazz)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("AnalyticsEvent").append(')') }
}
