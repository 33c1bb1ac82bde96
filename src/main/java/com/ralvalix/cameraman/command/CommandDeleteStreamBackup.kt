/*
 * Defines the delete_stream_backup command, which carries one required backup file name and is
 * answered with the plain Response type.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommandDeleteStreamBackup(
    @Json(name = "stream_backup_file_name") val fileName: String
)  : Command(
    "delete_stream_backup",
    CommandDeleteStreamBackup::class.java,
    Response::class.java
)
