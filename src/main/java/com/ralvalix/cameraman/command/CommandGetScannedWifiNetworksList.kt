/*
 * Declares the "get_scanned_wifi_networks_list" command with integer pos and size fields, handing
 * Command its class and MapResponseImpl as the response type.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import unnamed.Json
import unnamed.JsonClass
import unnamed.ResponseJsonParser as JsonParser
import unnamed.MapResponseImpl

@JsonClass(generateAdapter = true)
data class CommandGetScannedWifiNetworksList(

        @param:Json(name = "pos")
        val pos: Int,

        @param:Json(name = "size")
        val size: Int

) : Command(
        "get_scanned_wifi_networks_list",
        CommandGetScannedWifiNetworksList::class.java,
        MapResponseImpl::class.java
) {
    /**
     * The reply text is parsed by JsonParser and wrapped whole in a MapResponseImpl.
     */
    override fun parseResponse(json: String): Response = MapResponseImpl(JsonParser.parse(json))
}
