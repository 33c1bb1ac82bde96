/*
 * Describes the configure_sta command: station network settings sent as JSON and answered with
 * ResponseConfigureSta. Four parameters have no default and are required when decoding: ssid,
 * security, method_type and use_dhcp. Every nullable parameter defaults to null, so decoding can
 * leave it out.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This flag ties the class to CommandConfigureStaJsonAdapter, which reads and writes it.
 */
@JsonClass(generateAdapter = true)
data class CommandConfigureSta(
    @Json(name = "ssid") val ssid: String,
    @Json(name = "security") val security: Int,
    @Json(name = "password") val password: String? = null,
    @Json(name = "method_type") val method_type: Int,
    @Json(name = "use_dhcp") val use_dhcp: Boolean,
    @Json(name = "identity") val identity: String? = null,
    @Json(name = "eap") val eap: String? = null,
    @Json(name = "phase2") val phase2: String? = null,
    @Json(name = "prefix_length") val prefix_length: Int? = null,
    @Json(name = "static_ip") val static_ip: String? = null,
    @Json(name = "subnet_mask") val subnet_mask: String? = null,
    @Json(name = "gateway") val gateway: String? = null,
    @Json(name = "dns") val dns: String? = null,
) : Command(
    "configure_sta",
    CommandConfigureSta::class.java,
    ResponseConfigureSta::class.java
)
