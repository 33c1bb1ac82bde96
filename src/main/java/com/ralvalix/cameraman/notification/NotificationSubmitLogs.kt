/*
 * Response subclass carrying one path string, with a constructor default so it can be built
 * without arguments.
 */
package com.ralvalix.cameraman.notification

import com.ralvalix.cameraman.Response
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
class NotificationSubmitLogs(@property:Json(name = "path") val path: String = "") : Response()
