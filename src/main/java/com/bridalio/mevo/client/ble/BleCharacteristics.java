/*
 * Mutable holder for three strings read from a Bluetooth LE device: serial number, firmware
 * version and Wi-Fi status. Each field starts null and is filled only through its setter, with no
 * validation or conversion.
 */
package com.bridalio.mevo.client.ble;

public class BleCharacteristics {

    private String serialNumber;
    private String firmwareVersion;
    private String wifiStatus;

    public BleCharacteristics() {}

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
        // Null fields print as the text null. For example, with only the serial ABC set, the
        // result is BleCharacteristics(serialNumber=ABC, firmwareVersion=null, wifiStatus=null).
        return "BleCharacteristics("
                + "serialNumber="
                + serialNumber
                + ", firmwareVersion="
                + firmwareVersion
                + ", wifiStatus="
                + wifiStatus
                + ")";
    }
}
