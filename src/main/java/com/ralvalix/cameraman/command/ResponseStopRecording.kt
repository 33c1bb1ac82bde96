/*
 * Models the stop-recording reply as a list of file entries, each with an id and a size; the list
 * defaults to empty.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Response
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseStopRecording(
  @param:Json(name = "file_info")
  val fileInfo: List<FileInfo> = listOf()
) : Response() {

  @JsonClass(generateAdapter = true)
  data class FileInfo(
    val id: String,
    val size: Long
  )
}
