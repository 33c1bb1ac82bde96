/*
 * Holds a broadcast's id, state and title, all required, as read from JSON.
 */
package com.ralvalix.ce.golive.data.periscope.api.model

import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class PeriscopeBroadcastJson(val id: String,
                                  val state: String,
                                  val title: String)
