/*
 * Builds and updates ContentValues rows that describe a device seen over BLE. parse starts a row
 * with the MAC address and fills it from a scan result through updateFromScanResult.
 * updateFromBleCharacteristics later merges in firmware version, serial number, a connection
 * timestamp and the Wi-Fi SSID read from characteristics. Both update methods change the passed
 * values in place and return that same object.
 */
package com.bridalio.mevo.client.discovery.ble;

import android.content.ContentValues;

import com.bridalio.mevo.client.controller.api.model.ContentValuesDestination;
import com.bridalio.mevo.client.discovery.ble.model.BleStatus;
import com.bridalio.mevo.client.model.BaseAddress;
import com.bridalio.mevo.util.MevoTimeUtils;
import com.bridalio.utils.MLog;
import com.bridalio.utils.StringUtils;

public class BleMevoParser {
    private static final String TAG = BleMevoParser.class.getSimpleName();
    private static final String FW_0_2 = "0.2";
    private static final String FW_0_3 = "0.3";
    private static final String FW_0_3_ACCESS_POINT = "access_point";

    public static ContentValues updateFromBleCharacteristics(ContentValues values, String ssid,
            com.bridalio.mevo.client.ble.BleCharacteristics mevoBleContentValues) {
        // With null characteristics the row is returned untouched, and connectedAt is not
        // refreshed.
        if (mevoBleContentValues != null) {
            String firmwareVersion = mevoBleContentValues.getFirmwareVersion();
            String wifiStatus = mevoBleContentValues.getWifiStatus();

            // Empty firmware or serial values are skipped, so earlier values stay in the row.
            if (!StringUtils.isEmpty(firmwareVersion)) {
                values.put("firmwareVersion", firmwareVersion);
            }
            if (!StringUtils.isEmpty(mevoBleContentValues.getSerialNumber())) {
                values.put("serialNumber", mevoBleContentValues.getSerialNumber());
            }

            // We set now to represent the latest moment BLE Mevo was known to be connected
            values.put("connectedAt", MevoTimeUtils.now());

            // For example, firmware "0.3.1" with wifiStatus "access_point" stores the passed ssid.
            // Firmware "1.0" stores wifiStatus as-is. An empty firmware version counts as old, so
            // it also stores ssid when in access point mode.
            if (isOldFw(firmwareVersion) && FW_0_3_ACCESS_POINT.equals(wifiStatus)) {
                // Old BLE fw in access point mode
                values.put("wifiSsid", ssid);
            } else {
                // old BLE fw is used AND connected to wi-fi AP or AP is unknown OR new fw
                values.put("wifiSsid", wifiStatus);
            }
        }

        return values;
    }

    /**
     * The check is a prefix match: "0.2.4" and "0.3" count as old, while "0.4" and "1.0" do not.
     */
    public static boolean isOldFw(String firmwareVersion) {
        return StringUtils.isEmpty(firmwareVersion) ||
                firmwareVersion.startsWith(FW_0_2) || firmwareVersion.startsWith(FW_0_3);
    }

    public static ContentValues updateFromScanResult(String netIntfName, ContentValues values,
                                                      BleScanner.Result result) {
        values.put("name", result.getName());

        BleStatus status = result.getStatus();
        values.put("connectionFlags", status.getConnection());
        values.put("wifiSignal", status.getSignalLevel());
        values.put("hash", status.getHash());
        values.put("rssi", result.getRssi());

        // Copies only the listed status fields into the same row through the ContentValues
        // adapter.
        status.copyTo(new ContentValuesDestination(values),
                "ndiMode",
                "streaming",
                "powerStatusFlags",
                "batteryLevel",
                "boostBatteryLevel",
                "port",
                "fastble",
                "passwordProtected"
        );

        // Store the address only when it is usable
        if (status.getIp() != null) {
            String ipAddr = status.getIp().getHostAddress();
            MLog.d(TAG, "Ip address " + ipAddr);
            if (!BaseAddress.isSelfAssignedIpv4(ipAddr) &&
                    !ipAddr.equals("255.255.255.255") &&
                    !ipAddr.equals("0.0.0.0")) {
                values.put("ipAddress", ipAddr);
                values.put("netIntf", netIntfName);
            }
        }

        return values;
    }

    public static ContentValues parse(String netIntfName, BleScanner.Result result) {
        ContentValues values = new ContentValues();

        // Only parse sets macAddress, because updateFromScanResult never touches it, so updating
        // an existing row keeps its key.
        values.put("macAddress", result.getAddress());
        updateFromScanResult(netIntfName, values, result);
        return values;
    }
}
