package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonClass

/**
 * A Vimeo video's privacy. Nothing in the build reads it yet, so no field is kept.
 */
@JsonClass(generateAdapter = true)
class VmPrivacyJson
