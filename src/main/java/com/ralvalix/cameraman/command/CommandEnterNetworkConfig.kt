/*
 * Describes the "enter_network_config" command, which carries client identity, app name and
 * version, feature flags, password and country code. The last three fields have defaults (0 and
 * empty strings), so callers and the JSON adapter may leave them out.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import unnamed.CameraMapResponse
import unnamed.JsonField
import unnamed.JsonModel
import unnamed.ResponseJsonParser

@JsonModel(generateAdapter = true)
data class CommandEnterNetworkConfig(
    @JsonField(name = "client_type") val clientType: Int,
    @JsonField(name = "client_id") val clientId: String,
    @JsonField(name = "app_name") val appName: String,
    @JsonField(name = "app_version") val appVersion: String,
    @JsonField(name = "features") val featuresFlag: Long = 0L,
    @JsonField(name = "password") val password: String = "",
    @JsonField(name = "country_code") val countyCode: String = ""
    ) : Command("enter_network_config", CommandEnterNetworkConfig::class.java) {

    /**
     * The reply text goes through ResponseJsonParser.parse, and the result is wrapped in a
     * CameraMapResponse.
     */
    override fun parseResponse(json: String): Response {
        return CameraMapResponse(ResponseJsonParser.parse(json))
    }
}
