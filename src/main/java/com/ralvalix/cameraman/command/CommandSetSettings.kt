/*
 * Builds a set_settings command as a free-form key-value map and serializes that map directly
 * instead of class fields, so every added setting reaches the JSON.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import unnamed.JsonClass
import unnamed.MoshiHolder
import com.squareup.moshi.Types

@JsonClass(generateAdapter = true)
class CommandSetSettings(
    @Transient
    val map: MutableMap<String, Any> = mutableMapOf<String, Any>()
) : Command(
    "set_settings", CommandSetSettings::class.java,
    ResponseSetSettings::class.java
) {
    init {
        // Seeding the map with the command name makes the toJson2 output include it alongside the
        // settings.
        map["command"] = commandType
    }

    override fun toJson2(): String {
        val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
        return MoshiHolder.moshi.adapter<Map<String, Any>>(type).toJson(map)
    }

    fun putSetting(key: String, value: Any) = apply {
        map[key] = value
    }
}
