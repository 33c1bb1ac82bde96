/*
 * Describes the "forget_preferred_wifi_network" command for a single SSID; its response is
 * ResponseForgetNetwork.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import unnamed.JsonField
import unnamed.JsonModel

@JsonModel(generateAdapter = true)
data class CommandForgetNetwork(
    @JsonField(name = "ssid") val ssid: String
    ) : Command("forget_preferred_wifi_network", CommandForgetNetwork::class.java,
    ResponseForgetNetwork::class.java)
