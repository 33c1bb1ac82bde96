/*
 * Describes the parameterless "get_network_configuration" command. Its reply goes through
 * ResponseJsonParser.parse and is wrapped in MapBackedResponse2.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import unnamed.JsonModel
import unnamed.MapBackedResponse2
import unnamed.ResponseJsonParser

@JsonModel(generateAdapter = true)
class CommandGetNetworkConfiguration: Command("get_network_configuration",
    CommandGetNetworkConfiguration::class.java, MapBackedResponse2::class.java) {

    override fun parseResponse(json: String): Response {
        return MapBackedResponse2(ResponseJsonParser.parse(json))
    }
}
