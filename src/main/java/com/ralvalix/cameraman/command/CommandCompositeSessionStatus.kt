/*
 * Carries the composite_session_status message with one required status_id field, passing Command
 * only its name and class, no response class.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommandCompositeSessionStatus(
        // Status identifier.
        @Json(name = "status_id")
        val statusId: Int
) : Command("composite_session_status", CommandCompositeSessionStatus::class.java)
