/*
 * Holds the reply that starts a composite session: two required sync values, plus an encoder type
 * and program port that default to 1 and 9008.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Response
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseStartCompositeSession(
  @Json(name = "sync_camera_port")
  val syncCameraPort: Int,

  @Json(name = "sync_timescale")
  val syncTimescale: Int,

  @Json(name = "enc_type")
  val encoderType: Int = 1,

  @Json(name = "mvtp_pgm_port")
  val mvtpPgmPort: Int = 9008
) : Response()
