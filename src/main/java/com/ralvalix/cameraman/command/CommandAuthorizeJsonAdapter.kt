/*
 * Reads and writes CommandAuthorize as a JSON object for Moshi. fromJson walks the object's names,
 * keeps each value in a local, then builds the object through a reflectively found constructor
 * that takes a bitmask saying which defaulted parameters to fill in itself. toJson writes every
 * field back under its JSON name, password and command included. Fields of the same type share one
 * delegate adapter.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommandAuthorizeJsonAdapter(moshi: Moshi) : JsonAdapter<CommandAuthorize>() {
    /**
     * selectName returns the index in this list, so the when branches 0 to 6 must keep this order;
     * command is read though it is no constructor parameter.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("client_type", "client_id", "app_name", "app_version", "features", "password", "command")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "clientType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "clientId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "featuresFlag")

    /**
     * Looked up once and reused; volatile so a value stored by one thread is seen by others, and
     * threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CommandAuthorize>? = null
    override fun fromJson(reader: JsonReader): CommandAuthorize {
        // Starts at 0 only to have a value to pass; if features is absent its mask bit stays set
        // and the constructor uses its own default.
        var featuresFlag: Long = 0
        var clientType: Int? = null
        var clientId: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var password: String? = null
        var commandType: String? = null
        // One bit per constructor parameter, all set at first; a set bit makes the constructor use
        // that parameter's default. Example: JSON with features but no password gives -1 and
        // 0xFFFFFFEF = 0xFFFFFFEF, so bit 4 (16) is clear and features comes from JSON, while bit
        // 5 (32) stays set and password becomes the empty string.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, so the last one wins; an explicit JSON
            // null for any known name throws unexpectedNull at once.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clientType = intAdapter.fromJson(reader)
                    if (clientType == null) {
                        throw Util.unexpectedNull("clientType", "client_type", reader)
                    }
                }
                1 -> {
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) {
                        throw Util.unexpectedNull("clientId", "client_id", reader)
                    }
                }
                2 -> {
                    appName = stringAdapter.fromJson(reader)
                    if (appName == null) {
                        throw Util.unexpectedNull("appName", "app_name", reader)
                    }
                }
                3 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    if (appVersion == null) {
                        throw Util.unexpectedNull("appVersion", "app_version", reader)
                    }
                }
                4 -> {
                    featuresFlag = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("featuresFlag", "features", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> commandType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commandType", "command", reader)
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor =
                    CommandAuthorize::class.java.getDeclaredConstructor(Int::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Required fields are checked only here, after the whole object is read, so a missing one
        // throws missingProperty; a null password is passed only while its mask bit is still set.
        val result = localConstructor.newInstance(
                clientType ?: throw Util.missingProperty("clientType", "client_type", reader),
                clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
                appName ?: throw Util.missingProperty("appName", "app_name", reader),
                appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
                featuresFlag,
                password,
                mask0,
                null
        )
        // Without a command name the result keeps the value it already holds.
        result.commandType = commandType ?: result.commandType
        return result
    }

    override fun toJson(writer: JsonWriter, value: CommandAuthorize?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_type")
        intAdapter.toJson(writer, value.clientType)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("app_name")
        stringAdapter.toJson(writer, value.appName)
        writer.name("app_version")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("features")
        longAdapter.toJson(writer, value.featuresFlag)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommandAuthorize)"
    }
}
