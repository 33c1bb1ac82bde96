package com.bridalio.mevo.client.discovery.ble;

import unnamed.Strings;

/**
 * Plain mutable holder for values read from a camera over BLE; every field may be null until set.
 */
public class BleCharacteristics {
    private String firmwareVersion;
    private String serialNumber;
    private String wifiStatus;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getWifiStatus() {
        return wifiStatus;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setWifiStatus(String wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    @Override
    public String toString() {
        // Output looks like BleCharacteristics(serialNumber=..., firmwareVersion=...,
        // wifiStatus=...).
        return Strings.finishWith(Strings.newBuilder("BleCharacteristics(")
                .append("serialNumber=").append(serialNumber)
                .append(", firmwareVersion=").append(firmwareVersion)
                .append(", wifiStatus="), wifiStatus, ")");
    }
}
