/*
 * Reads and writes CommandGetSettings as a JSON object with a "settings" string array and a
 * "command" string. Because settings has a default, fromJson records in a bit mask whether the key
 * appeared and builds the object through the constructor variant that accepts that mask, looked up
 * by reflection on first use and kept in constructorRef. toJson writes both keys every time.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Types
import unnamed.Util
import java.lang.reflect.Constructor

class CommandGetSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<CommandGetSettings>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("settings", "command")

    /**
     * Set<String> is built as a parameterized type so the JSON array is decoded element by element
     * into a set of strings.
     */
    private val setOfStringAdapter: JsonAdapter<Set<String>?> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "settings")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "commandType")

    override fun fromJson(reader: JsonReader): CommandGetSettings {

        var settings: Set<String>? = null
        var commandType: String? = null

        // A set bit tells the default constructor to use the parameter's default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    settings = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings", reader)
                    // Clearing bit 0 marks settings as supplied: -1 becomes -2, while an absent
                    // key leaves -1, so the constructor substitutes DefaultSettings.names.
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                1 ->
                    commandType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commandType", "command", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is the constructor Kotlin provides for default arguments, taking the values, the
        // mask and a marker; once stored in constructorRef, later calls skip the reflective
        // lookup.
        val constructor = this.constructorRef ?: CommandGetSettings::class.java.getDeclaredConstructor(Set::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // null fills the marker slot; settings can be null here only when bit 0 is still set,
        // which makes the default apply.
        return constructor.newInstance(settings, mask0, null)
                .apply {
                    this.commandType = commandType ?: this.commandType
                }
    }

    override fun toJson(writer: JsonWriter, value: CommandGetSettings?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        setOfStringAdapter.toJson(writer, value.settings)
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${CommandGetSettings::class.java.simpleName})"
    }

    @Volatile private var constructorRef: Constructor<CommandGetSettings>? = null
}
