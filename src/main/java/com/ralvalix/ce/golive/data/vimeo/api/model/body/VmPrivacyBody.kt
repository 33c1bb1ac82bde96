package com.ralvalix.ce.golive.data.vimeo.api.model.body

import unnamed.sk5

/**
 * Body with an optional view string, null by default.
 */
@sk5(generateAdapter = true)
data class VmPrivacyBody(
    val view: String? = null,
)
