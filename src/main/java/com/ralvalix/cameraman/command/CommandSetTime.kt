/*
 * Describes the set_time command: a Unix time, a GMT offset in seconds and a daylight-saving flag,
 * all required; no response class is passed to Command.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class CommandSetTime(
    @Json(name = "unix_time") val unixTime: Long,
    @Json(name = "time_zone_gmt_offset_seconds") val timeZoneGmtOffsetSeconds: Long,
    @Json(name = "daylight_saving_time") val daylightSavingTime: Boolean
) : Command("set_time", CommandSetTime::class.java)
