/*
 * A user with an id, a name and a picture, passing all three to FbDestinationJson's constructor.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FbUserJson(
	override val id: String,
	override val name: String,
	override val picture: FbPictureJson,
) : FbDestinationJson(id, name, picture)
