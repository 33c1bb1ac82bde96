package com.bridalio.mevo.client.controller.api.model.responses

import com.bridalio.mevo.client.controller.api.ApiError
import com.bridalio.mevo.client.controller.api.model.KeyValue

/**
 * A reply or notification from the camera: its keys, the raw JSON text and the error it carries.
 */
open class Response : KeyValue() {
    var responseType: Int = 0
    var response: String = ""
    var error: ApiError = ApiError("", "", ApiError.CODE_OK, 0)

    companion object {
        /**
         * Reads the error from "error_code" / "error_description"; the keys themselves are left
         * to importFromString.
         */
        @JvmStatic
        fun fromJson(json: String, type: Int): Response {
            val keys = KeyValue(json)
            val result = Response()
            result.responseType = type
            result.response = json
            result.error = ApiError("", keys.getString("error_description", ""), keys.getInteger("error_code", ApiError.CODE_OK), 0)
            return result
        }
    }
}
