/*
 * Describes the start_ppm_session command with a port, an interval, an overload level and a peak
 * descent rate, each serialized under the JSON key named in its annotation.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class CommandStartPpmSession(
    @Json(name = "port")
    val port: Int,
    @Json(name = "interval")
    val interval: Int,
    @Json(name = "overload_level")
    val overload_level: Double,
    @Json(name = "peak_descent_db_per_second")
    val peak_descent_db_per_second: Double
) : Command("start_ppm_session", CommandStartPpmSession::class.java)
