/*
 * Response wrapper holding the account items list, which has no default.
 */
package com.ralvalix.multicam.auth.data.api.youtube

import unnamed.JsonModel

@JsonModel(generateAdapter = true)
data class YtAccountResponseJson(val items: List<YtAccountJson>)
