/*
 * A permission name paired with its status string, both required.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FbPermissionJson(
    val permission: String,
    val status: String
)
