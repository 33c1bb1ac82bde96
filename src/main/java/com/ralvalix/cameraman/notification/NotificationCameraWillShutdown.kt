/*
 * Shutdown notification whose JSON must carry an integer code field.
 */
package com.ralvalix.cameraman.notification

import com.ralvalix.cameraman.Response
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
class NotificationCameraWillShutdown(@Json(name = "code") val code: Int) : Response()
