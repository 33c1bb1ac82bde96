/*
 * Describes the exceptions that can stop a recording or stream from starting. Each error carries a
 * fatal flag, which defaults to true through the constructor. Only the Mevo SD card errors
 * override it to false.
 */
package com.ralvalix.ce.common_ui.data.model.golive

import androidx.annotation.Keep

@Keep
sealed class StartCaptureError(open val fatal: Boolean = true) : Exception() {

    sealed class Record : StartCaptureError() {
        @Keep
        object Unknown : Record()

        sealed class Mevo : Record() {
            /**
             * The getter overrides the constructor default, so SdError, SdFull and SdMissingList
             * all report fatal as false.
             */
            override val fatal: Boolean
                get() = false

            data class SdError(val cameraName: String) : Mevo()
            data class SdFull(val cameraName: String) : Mevo()
            /**
             * Lists every camera whose SD card is missing, not just one.
             */
            data class SdMissingList(val cameraNames: List<String>) : Mevo()
        }
    }

    sealed class Stream : StartCaptureError() {
        @Keep
        object Ipv6NotSupported : Stream()

        @Keep
        object NoInternet : Stream()

        @Keep
        object Unknown : Stream()

        @Keep
        sealed class Facebook : Stream() {
            @Keep
            object Unknown : Facebook()

            @Keep
            object GroupNotAllowed : Facebook()

            @Keep
            object ContinuousNotSupported : Facebook()

            @Keep
            object NotFound : Facebook()
        }
    }


    /**
     * Prints the simple name, such as "NoInternet". The data classes generate their own output
     * instead, for example "SdFull(cameraName=...)".
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

}
