/*
 * Looks up an RxBleDevice by MAC address. When the app holds BLUETOOTH_PRIVILEGED, it sets pairing
 * confirmation to false on the underlying BluetoothDevice. Without that permission the device is
 * returned unchanged.
 */
package com.bridalio.mevo.client.discovery.ble;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;

import androidx.core.content.ContextCompat;

public class BleConnectionUtils {
    public static RxBleDevice getBleDevice(Context context, RxBleClient rxBleClient, String macAddress) {
        RxBleDevice device = rxBleClient.getBleDevice(macAddress);

        // With BLUETOOTH_PRIVILEGED granted, skip the pairing confirmation
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_PRIVILEGED)
                == PackageManager.PERMISSION_GRANTED) {
            device.getBluetoothDevice().setPairingConfirmation(false);
        }

        return device;
    }
}
