package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

/**
 * Error envelope of the YouTube API:
 *
 * ```json
 * {
 *   "error": {
 *     "code": 400,
 *     "message": "...",
 *     "errors": [
 *       { "message": "...", "domain": "...", "reason": "..." }
 *     ]
 *   }
 * }
 * ```
 */
@JsonClass(generateAdapter = true)
data class YtErrorJson(
    val error: Error,
) {
    /**
     * Every field has a default, so {"error":{}} parses as code 0 with an empty message and an
     * empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Error(
        val code: Int = 0,
        val message: String = "",
        val errors: List<InnerError> = emptyList(),
    )

    @JsonClass(generateAdapter = true)
    data class InnerError(
        val message: String = "",
        val domain: String = "",
        val reason: String = "",
    )
}
