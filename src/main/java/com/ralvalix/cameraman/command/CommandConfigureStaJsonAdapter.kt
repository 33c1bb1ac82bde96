/*
 * Converts CommandConfigureSta to and from a JSON object keyed by the @Json names plus a "command"
 * key. fromJson reads each known key into a nullable local and skips unknown keys. It then builds
 * the object through Kotlin's defaults constructor, so any optional key that is absent takes its
 * declared default. A "command" value, when present, then replaces commandType. toJson writes
 * every property in a fixed order, ending with "command".
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommandConfigureStaJsonAdapter(moshi: Moshi) : JsonAdapter<CommandConfigureSta>() {
    /**
     * The index in this list is what selectName returns, so the when branches in fromJson must
     * keep the same order; "command" at index 13 is not a constructor parameter.
     */
    private val options = JsonReader.Options.of(
        "ssid",
        "security",
        "password",
        "method_type",
        "use_dhcp",
        "identity",
        "eap",
        "phase2",
        "prefix_length",
        "static_ip",
        "subnet_mask",
        "gateway",
        "dns",
        "command"
    )

    /**
     * One String adapter serves both ssid and command; any null it returns is turned into an error
     * by the ?: throw checks in fromJson.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "ssid")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "security")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "password")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "use_dhcp")
    /**
     * Requested for the boxed Integer type to match the Int? property prefix_length.
     */
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "prefix_length")

    /**
     * Caches the defaults constructor so the reflective lookup is not repeated. Volatile makes a
     * constructor stored by one thread visible to others; concurrent first calls may each look it
     * up, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<CommandConfigureSta>? = null

    override fun fromJson(reader: JsonReader): CommandConfigureSta {
        // Each local stays null until its key is read, which is how a missing required key is
        // detected after the loop.
        var ssid: String? = null
        var security: Int? = null
        var password: String? = null
        var methodType: Int? = null
        var useDhcp: Boolean? = null
        var identity: String? = null
        var eap: String? = null
        var phase2: String? = null
        var prefixLength: Int? = null
        var staticIp: String? = null
        var subnetMask: String? = null
        var gateway: String? = null
        var dns: String? = null
        var commandType: String? = null

        // A set bit tells the synthetic constructor to use that parameter's default value.
        var constructorMask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name is not in options, so both its name and its value are skipped and
                    // unknown keys are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with an explicit null fails here with unexpectedNull; an absent
                // key fails later with missingProperty.
                0 -> ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid", reader)
                1 -> security = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("security", "security", reader)
                2 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, the index of password among the constructor parameters, so the
                    // value read here is used even when it is null. For example, -1 and 0xfffffffb
                    // gives 0xfffffffb. Each optional branch below clears the bit of its own
                    // parameter index, from 5 through 12.
                    constructorMask = constructorMask and 0xfffffffb.toInt()
                }
                3 -> methodType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method_type", "method_type", reader)
                4 -> useDhcp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("use_dhcp", "use_dhcp", reader)
                5 -> {
                    identity = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffffdf.toInt()
                }
                6 -> {
                    eap = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffffbf.toInt()
                }
                7 -> {
                    phase2 = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffff7f.toInt()
                }
                8 -> {
                    prefixLength = nullableIntAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffeff.toInt()
                }
                9 -> {
                    staticIp = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffdff.toInt()
                }
                10 -> {
                    subnetMask = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffbff.toInt()
                }
                11 -> {
                    gateway = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffff7ff.toInt()
                }
                12 -> {
                    dns = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffefff.toInt()
                }
                // A null "command" value is reported under the property name commandType.
                13 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType", "command", reader)
            }
        }
        reader.endObject()

        // Parameter types must match the defaults constructor exactly: the thirteen properties,
        // then the Int mask, then the marker. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException, and prefix_length is boxed because it is Int?.
        val localConstructor: Constructor<CommandConfigureSta> = constructorRef ?:
            CommandConfigureSta::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { this.also { constructorRef = it } }

        // Required values are checked here in parameter order, so the first missing one is the one
        // reported. Optional locals are passed as they are, and the mask decides whether each one
        // takes its default.
        val result = localConstructor.newInstance(
            ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
            security ?: throw Util.missingProperty("security", "security", reader),
            password,
            methodType ?: throw Util.missingProperty("method_type", "method_type", reader),
            useDhcp ?: throw Util.missingProperty("use_dhcp", "use_dhcp", reader),
            identity,
            eap,
            phase2,
            prefixLength,
            staticIp,
            subnetMask,
            gateway,
            dns,
            constructorMask,
            null
        )

        // commandType is overwritten only when the JSON had a "command" key; otherwise the value
        // set during construction stays.
        result.commandType = commandType ?: result.commandType

        return result
    }

    /**
     * Writes every key, optional ones included, in the same order as options, with "command" last.
     */
    override fun toJson(writer: JsonWriter, value: CommandConfigureSta?) {
        // Null is rejected rather than written; a caller that wants null output must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ssid")
        stringAdapter.toJson(writer, value.ssid)
        writer.name("security")
        intAdapter.toJson(writer, value.security)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value.password)
        writer.name("method_type")
        intAdapter.toJson(writer, value.method_type)
        writer.name("use_dhcp")
        booleanAdapter.toJson(writer, value.use_dhcp)
        writer.name("identity")
        nullableStringAdapter.toJson(writer, value.identity)
        writer.name("eap")
        nullableStringAdapter.toJson(writer, value.eap)
        writer.name("phase2")
        nullableStringAdapter.toJson(writer, value.phase2)
        writer.name("prefix_length")
        nullableIntAdapter.toJson(writer, value.prefix_length)
        writer.name("static_ip")
        nullableStringAdapter.toJson(writer, value.static_ip)
        writer.name("subnet_mask")
        nullableStringAdapter.toJson(writer, value.subnet_mask)
        writer.name("gateway")
        nullableStringAdapter.toJson(writer, value.gateway)
        writer.name("dns")
        nullableStringAdapter.toJson(writer, value.dns)
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommandConfigureSta)"
    }
}
