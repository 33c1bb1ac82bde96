/*
 * Declares the "get_settings" command, whose settings set defaults to DefaultSettings.names when
 * not given.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import unnamed.DefaultSettings
import unnamed.Json
import unnamed.JsonClass
import unnamed.ResponseJsonParser as JsonParser
import unnamed.SettingsMapResponse

@JsonClass(generateAdapter = true)
class CommandGetSettings(

        @param:Json(name = "settings")
        val settings: Set<String> = DefaultSettings.names

) : Command("get_settings", CommandGetSettings::class.java) {

    /**
     * The reply is parsed by JsonParser and wrapped in a SettingsMapResponse.
     */
    override fun parseResponse(json: String): Response = SettingsMapResponse(JsonParser.parse(json))
}
