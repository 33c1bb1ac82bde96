/*
 * Error notification that adds an http_code integer, default 0, to the inherited Response fields.
 */
package com.ralvalix.cameraman.notification

import com.ralvalix.cameraman.Response
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
class NotificationCameraError(
    @Json(name = "http_code") val httpCode: Int = 0
) : Response() {
  /**
   * Joins all four fields as space-separated name=value pairs.
   */
  override fun toString(): String {
    return "command=" + command + " errorCode=" + errorCode + " errorDescription=" + errorDescription + " httpCode=" + httpCode
  }
}
