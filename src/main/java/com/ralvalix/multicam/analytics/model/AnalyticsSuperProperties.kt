/*
 * Holds three required string properties, each mapped to a snake_case JSON key.
 */
package com.ralvalix.multicam.analytics.model

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsSuperProperties(
    @Json(name = "app_variant")
    val appVariant: String,
    @Json(name = "device_uuid")
    val deviceUuid: String,
    @Json(name = "device_type")
    val deviceType: String,
)
