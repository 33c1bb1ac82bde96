/*
 * Declares the "receive_firmware" command with one required Boolean force flag, answered by
 * ResponseReceiveFirmware.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class CommandReceiveFirmware(

        @param:Json(name = "force")
        val force: Boolean

) : Command("receive_firmware", CommandReceiveFirmware::class.java, ResponseReceiveFirmware::class.java)
