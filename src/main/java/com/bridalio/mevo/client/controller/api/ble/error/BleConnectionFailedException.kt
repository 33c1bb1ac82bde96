/*
 * Wraps a BLE connection failure with its BleError step and builds errorReasonDescription from the
 * cause. The pieces are joined with "//", for example
 * "BleGattException//status=N//bleGattOperationType=T//message". from passes existing instances
 * through unchanged and wraps anything else as ERROR_UNKNOWN_ERROR.
 */
package com.bridalio.mevo.client.controller.api.ble.error

import com.bridalio.mevo.client.ble.BleCharacteristics
import com.bridalio.mevo.client.controller.api.ResponseException
import com.polidea.rxandroidble2.exceptions.BleGattException

class BleConnectionFailedException(val bleError: BleError, innerError: Throwable?, val bleCharacteristics: BleCharacteristics? = null) : Exception(innerError) {

    var errorReasonDescription: String? = null

    var errorReasonCode: Int? = null

    init {
        // Copying the open cause property into a local lets the is checks smart-cast it.
        val cause = cause
        if (cause != null) {
            errorReasonDescription = cause::class.java.simpleName
            if (cause is BleGattException) {
                errorReasonDescription += "//status=${cause.status}" + "//bleGattOperationType=${cause.bleGattOperationType}"
            } else if (cause is ResponseException) {
                errorReasonDescription += "//code=${cause.error.code}//description=${cause.error.description}"
            }
            errorReasonDescription += "//${cause.message}"
        }
    }

    companion object {
        @JvmStatic
        fun from(error: Throwable) = if (error is BleConnectionFailedException) error else BleConnectionFailedException(BleError.ERROR_UNKNOWN_ERROR, error)
    }
}
