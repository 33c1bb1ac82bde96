/*
 * Models a settings reply listing the settings left unapplied and whether the encoder will
 * restart.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseSetSettings(
  val unapplied: Array<String>? = null,
  @Json(name = "encoder_will_restart") val _encoderWillRestart: Boolean? = false,
): Response() {
  /**
   * True only when the key held true; null or false both give false.
   */
  val encoderWillRestartFlag = _encoderWillRestart == true
}
