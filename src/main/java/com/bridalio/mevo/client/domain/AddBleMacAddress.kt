package com.bridalio.mevo.client.domain

import android.content.Context

import io.reactivex.Completable

/**
 * Stores the BLE MAC address of a Mevo camera, keyed by its serial.
 */
class AddBleMacAddress(val context: Context) {
    operator fun invoke(mevoSerial: String, macAddress: String): Completable {
        return Completable.fromAction {
                    context.getSharedPreferences("bleMacList", Context.MODE_PRIVATE)
                            .edit()
                            .putString(mevoSerial, macAddress)
                            .apply()
                }
    }
}
