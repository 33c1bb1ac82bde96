/*
 * A page destination parsed from JSON that carries an access token and a list of task names, and
 * passes its id, name and picture up to FbDestinationJson.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FbPageJson(
    override val id: String,
    override val name: String,
    override val picture: FbPictureJson,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "tasks") val tasks: List<String>
) : FbDestinationJson(id, name, picture) {
    companion object {
        /**
         * A one-element list holding "CREATE_CONTENT", shared through the companion.
         */
        val defaultTasks = listOf("CREATE_CONTENT")
    }
}
