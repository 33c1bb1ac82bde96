/*
 * Wraps a camera error reply in an exception and offers static checks that test any throwable for
 * a given camera error code.
 */
package com.bridalio.mevo.client.controller.api

import com.bridalio.mevo.client.controller.api.model.commands.Command
import com.bridalio.mevo.client.controller.api.model.responses.Response

/**
 * The camera answered a command with an error.
 */
class ResponseException(command: Command, val response: Response) : SendRequestException(command) {
    /**
     * Taken from the reply when the exception is built; the companion checks compare its code.
     */
    val error: ApiError = response.error

    companion object {
        /**
         * Null or any throwable other than a ResponseException gives false, so callers can pass
         * any error unchecked.
         */
        @JvmStatic
        fun isCameramanApiErrorWithCode(throwable: Throwable?, code: Int): Boolean =
            throwable is ResponseException && throwable.error.code == code

        @JvmStatic
        fun isUnauthorizedException(throwable: Throwable?): Boolean =
            isCameramanApiErrorWithCode(throwable, ApiError.CODE_UNAUTHORIZED)

        @JvmStatic
        fun isAnotherSessionOfStreamingOrRecordingIsRunningException(throwable: Throwable?): Boolean =
            isCameramanApiErrorWithCode(throwable, ApiError.CODE_ANOTHER_SESSION_OF_STREAMING_OR_RECORDING_IS_RUNNING)
    }
}
