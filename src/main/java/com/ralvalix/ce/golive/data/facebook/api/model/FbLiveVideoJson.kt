/*
 * Models a live video read from JSON as a destination. Its display name joins the parent's name
 * with the title, and it falls back to the parent's picture URL when the inherited one is empty.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class FbLiveVideoJson(
    override val id: String,
    @Json(name = "title") val title: String = "Untitled",
    @Json(name = "secure_stream_url") val secureStreamUrl: String = "",
    @Json(name = "from") val parent: FbDestinationJson? = null,
    @Json(name = "planned_start_time") val plannedStartTime: Date? = null
) : FbDestinationJson(id) {
    /**
     * A parent named "Page" and a title "Show" give "Page / Show". With no parent, or a parent
     * with an empty name, the result is only the title.
     */
    override val name get() = (parent?.name ?: "").let { p -> if (p.isNotEmpty()) "$p / $title" else title }
    override val pictureUrl get() = super.pictureUrl.ifEmpty { parent?.pictureUrl ?: "" }
}
