/*
 * Declares the update_firmware command carrying a sha512 string and a force flag, and passes
 * Command no response class.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class CommandUpdateFirmware(
    @Json(name = "sha512")
    val sha512: String,
    @Json(name = "force")
    val force: Boolean
) : Command("update_firmware", CommandUpdateFirmware::class.java)
