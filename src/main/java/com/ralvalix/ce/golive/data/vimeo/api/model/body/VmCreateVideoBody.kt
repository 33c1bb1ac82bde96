package com.ralvalix.ce.golive.data.vimeo.api.model.body

import unnamed.rk5
import unnamed.sk5

/**
 * Request body; both fields default to null so either can be left out.
 */
@sk5(generateAdapter = true)
data class VmCreateVideoBody(
    val upload: Upload? = null,
    @rk5(name = "simulcast_only") val simulcastOnly: Boolean? = null,
) {
    @sk5(generateAdapter = true)
    data class Upload(
        val approach: String? = null,
    )
}
