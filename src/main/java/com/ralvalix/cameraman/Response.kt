/*
 * Holds a reply's command name, error code and description; isSuccess is true only when the error
 * code is 0.
 */
package com.ralvalix.cameraman

import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
open class Response(
    @JsonName(name = "command")
    var command: String = "",
    @JsonName(name = "error_code")
    var errorCode: Int = 0,
    @JsonName(name = "error_description")
    var errorDescription: String = ""
) {

    val isSuccess: Boolean
        get() = errorCode == 0
}
