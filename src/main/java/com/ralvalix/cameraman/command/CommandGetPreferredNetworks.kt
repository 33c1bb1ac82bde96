/*
 * Describes the parameterless "get_preferred_wifi_networks_list" command. Its reply goes through
 * ResponseJsonParser.parse and is wrapped in MapResponseImpl2.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import unnamed.JsonModel
import unnamed.MapResponseImpl2
import unnamed.ResponseJsonParser

@JsonModel(generateAdapter = true)
class CommandGetPreferredNetworks: Command("get_preferred_wifi_networks_list",
    CommandGetPreferredNetworks::class.java, MapResponseImpl2::class.java) {

    override fun parseResponse(json: String): Response {
        return MapResponseImpl2(ResponseJsonParser.parse(json))
    }
}
