/*
 * A destination with a required id; pictureUrl reads the nested picture URL, or an empty string
 * when it is absent.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import unnamed.JsonClass

@JsonClass(generateAdapter = true)
open class FbDestinationJson(
    open val id: String,
    open val name: String = "",
    open val picture: FbPictureJson? = null
) {
    open val pictureUrl: String
        get() = picture?.data?.url ?: ""
}
