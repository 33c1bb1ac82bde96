/*
 * Moshi model of a user; every property has a default, so a missing key falls back to an empty
 * string or empty nested object.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VmUserJson(
    val uri: String = "",
    val name: String = "",
    @Json(name = "membership") var membership: Membership = Membership(),
    val pictures: VmPicturesJson = VmPicturesJson()
) {
    @JsonClass(generateAdapter = true)
    data class Membership(
        @Json(name = "type") var type: String = ""
    )
}
