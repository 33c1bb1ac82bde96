/*
 * Describes the authorize request as a data class that Moshi maps to and from JSON through the
 * snake_case names in its @Json annotations, and passes Command the name authorize, its own class
 * and Response.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only features and password have defaults, 0 and the empty string, so JSON may omit them while
 * the other four fields must be present.
 */
@JsonClass(generateAdapter = true)
data class CommandAuthorize(
        // Type of the client.
        @Json(name = "client_type")
        val clientType: Int,

        // Identifier of the client.
        @Json(name = "client_id")
        val clientId: String,

        // Client name.
        @Json(name = "app_name")
        val appName: String,

        // Client version.
        @Json(name = "app_version")
        val appVersion: String,

        // Reported features bitmask.
        @Json(name = "features")
        val featuresFlag: Long = 0,

        @Json(name = "password")
        val password: String = ""
) : Command("authorize", CommandAuthorize::class.java, com.ralvalix.cameraman.Response::class.java)
