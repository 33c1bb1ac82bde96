package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonClass

/**
 * A Vimeo video's or user's pictures. Nothing in the build reads them yet, so no field is kept.
 */
@JsonClass(generateAdapter = true)
class VmPicturesJson
