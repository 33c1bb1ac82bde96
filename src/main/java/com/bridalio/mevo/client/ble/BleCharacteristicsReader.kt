/*
 * Reads a small set of GATT characteristics from a BLE device and emits them once as a
 * BleCharacteristics value. readCharacteristics wraps a raw connectGatt callback in an Observable.
 * The steps run in order: connect, discover services, queue the matching characteristics, read
 * them one at a time, disconnect, then close and emit onNext followed by onComplete. Any
 * non-success connection status closes the GATT client and emits onError instead. The callback
 * object's queue is the only state shared between its callbacks.
 */
package com.bridalio.mevo.client.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context

import com.bridalio.mevo.client.discovery.ble.BleBrowser

import io.reactivex.Observable

import java.net.ConnectException
import java.util.LinkedList
import java.util.Queue

open class BleCharacteristicsReader {

    /**
     * Nothing runs until subscription, and each subscription opens its own GATT connection; on
     * success the result is emitted exactly once, after the device disconnects.
     */
    open fun readCharacteristics(context: Context, bluetoothManager: BluetoothManager, bleAddress: String): Observable<BleCharacteristics> {
        return Observable.create<BleCharacteristics> { subscriber ->
            try {
                val bleCharacteristics = BleCharacteristics()
                // getRemoteDevice throws IllegalArgumentException for a malformed address, which
                // the catch below turns into onError.
                val device = bluetoothManager.adapter.getRemoteDevice(bleAddress)
                // Fallback serial number built from the BLE address; overwritten if the device reports one
                bleCharacteristics.serialNumber = "ZZ001${bleAddress.uppercase()}"
                // autoConnect is false, so this is a direct connection attempt, and TRANSPORT_LE
                // forces a Low Energy link on dual-mode devices.
                device.connectGatt(context, false, object : BluetoothGattCallback() {
                    // Holds the pending reads and is filled by onServicesDiscovered; it is drained
                    // one entry per read callback because GATT allows only one outstanding
                    // operation.
                    var characteristics: Queue<BluetoothGattCharacteristic> = LinkedList()
                    // Invoked by the stack after each read and manually with a null characteristic
                    // to start the chain; the status is not checked, so a failed read still
                    // advances to the next entry.
                    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic?, status: Int) {
                        characteristic?.let {
                            // A read characteristic whose UUID is not one of these three is
                            // dropped without being stored.
                            when (characteristic.uuid) {
                                MevoBleCharacteristic.UUID_FIRMWARE_VERSION -> {
                                    bleCharacteristics.firmwareVersion = characteristic.getStringValue(0)
                                }
                                MevoBleCharacteristic.UUID_WIFI_STATUS -> {
                                    bleCharacteristics.wifiStatus = characteristic.getStringValue(0)
                                }
                                MevoBleCharacteristic.UUID_SERIAL_NUMBER -> {
                                    bleCharacteristics.serialNumber = characteristic.getStringValue(0)
                                }
                            }
                        }

                        // An empty queue leads to disconnect, whose STATE_DISCONNECTED callback
                        // emits the result; if discovery queued nothing, the result holds only the
                        // fallback serial number.
                        if (characteristics.isNotEmpty()) {
                            gatt.readCharacteristic(characteristics.poll())
                        } else {
                            gatt.disconnect()
                        }
                    }

                    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                        // A non-success status is treated as a failure even when it arrives with a
                        // disconnect.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            if (newState == BluetoothProfile.STATE_CONNECTED) {
                                gatt.discoverServices()
                            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                                // The client is closed before emitting so the connection is
                                // released whatever the subscriber does next.
                                gatt.close()
                                subscriber.onNext(bleCharacteristics)
                                subscriber.onComplete()
                            }
                        } else {
                            gatt.close()
                            subscriber.onError(ConnectException("Connect status ${status} ${gatt.device.name}"))
                        }
                    }

                    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                        // Clearing the queue first keeps a repeated discovery from queueing the
                        // same characteristics twice.
                        characteristics.clear()
                        // Only characteristics whose UUID is in BleBrowser.INITIAL_CHARACTERISTICS
                        // are queued, searched across every discovered service.
                        gatt.services.forEach { service ->
                            service.characteristics.forEach { characteristic ->
                                if (BleBrowser.INITIAL_CHARACTERISTICS.contains(characteristic.uuid)) {
                                    characteristics.add(characteristic)
                                }
                            }
                        }
                        // Starts reading the queued characteristics one by one
                        onCharacteristicRead(gatt, null, -1)
                    }
                }, BluetoothDevice.TRANSPORT_LE)
            } catch (e: Throwable) {
                // This only catches exceptions thrown while setting up the connection; exceptions
                // thrown later inside the GATT callbacks do not reach this handler.
                subscriber.onError(e)
            }

        }
    }
}
