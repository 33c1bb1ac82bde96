/*
 * Mutable holder for one RxAndroidBle connection, its byte streams and status; the lateinit fields
 * throw if read before being assigned.
 */
package com.bridalio.mevo.client.controller.api.ble

import com.bridalio.mevo.client.ble.BleCharacteristics
import com.polidea.rxandroidble2.RxBleConnection

import io.reactivex.Observable

class RxBleConnectionArgs {
    lateinit var rxBleConnection: RxBleConnection
    lateinit var transferObservable: Observable<ByteArray>
    lateinit var notificationsObservable: Observable<ByteArray>
    var status: String? = null
    var bleCharacteristics: BleCharacteristics? = null
}
