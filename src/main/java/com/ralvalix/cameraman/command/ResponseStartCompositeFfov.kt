/*
 * Models the reply to starting a composite ffov stream, giving an encoder type and a port, which
 * default to 1 and 9010 when absent.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseStartCompositeFfov(
  @Json(name = "enc_type") val encoderType: Int = 1,
  @Json(name = "mvtp_ffov_port") val mvtpFfovPort: Int = 9010,
): Response()
