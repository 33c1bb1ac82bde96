/*
 * A group destination that requires a picture and adds an administrator flag defaulting to false.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class FbGroupJson(
    override val id: String,
    override val name: String,
    override val picture: FbPictureJson,
    val administrator: Boolean = false
) : FbDestinationJson(id, name, picture)
