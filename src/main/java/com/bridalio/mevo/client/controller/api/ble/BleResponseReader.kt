package com.bridalio.mevo.client.controller.api.ble

import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Observable

/**
 * Assembles one reply from the transfer characteristic's notifications: the chunks are joined
 * until the "EOC" chunk, the same end mark the command is written with.
 */
class BleResponseReader {

    fun read(rxBleConnection: RxBleConnection?, notification: Observable<ByteArray>): Observable<String> {
        return notification
            .map { bytes -> String(bytes, Charsets.UTF_8) }
            .takeUntil { chunk -> chunk == END_OF_RESPONSE }
            .filter { chunk -> chunk != END_OF_RESPONSE }
            .reduce(StringBuilder()) { builder, chunk -> builder.append(chunk) }
            .map { builder -> builder.toString() }
            .toObservable()
    }

    companion object {
        const val END_OF_RESPONSE = "EOC"
    }
}
