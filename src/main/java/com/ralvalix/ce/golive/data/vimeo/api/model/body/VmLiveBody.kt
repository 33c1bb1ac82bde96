package com.ralvalix.ce.golive.data.vimeo.api.model.body

import unnamed.sk5

/**
 * Body with an optional status string, null by default.
 */
@sk5(generateAdapter = true)
data class VmLiveBody(
    val status: String? = null,
)
