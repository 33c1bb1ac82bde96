/*
 * Moshi model of a video; created_time maps to createdDate.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class VmVideoJson(
    val uri: String = "",
    val name: String = "",
    val description: String? = null,
    val link: String = "",
    val pictures: VmPicturesJson = VmPicturesJson(),
    val privacy: VmPrivacyJson = VmPrivacyJson(),
    val live: VmLiveJson = VmLiveJson(),
    @Json(name = "created_time") val createdDate: Date? = null
) {
    /**
     * Returns the text after the last "/" in uri, so "/videos/42" gives "42". An empty uri or a
     * trailing slash gives "".
     */
    fun getVideoId(): String {
        val url = uri.split("/")
        return url.lastOrNull() ?: ""
    }
}
