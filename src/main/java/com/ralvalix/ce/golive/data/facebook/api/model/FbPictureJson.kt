/*
 * Picture JSON that wraps a nested data object holding the image URL and its width and height.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FbPictureJson(
    val data: Data
) {
    @JsonClass(generateAdapter=true)
    data class Data (
        val url: String,
        val width: Int,
        val height: Int
    )
}
