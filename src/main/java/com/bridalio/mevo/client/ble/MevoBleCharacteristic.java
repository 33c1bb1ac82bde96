/*
 * Shared constants: fixed UUIDs that name Bluetooth LE characteristics, and the status strings
 * busy, recording, streaming and studio. Interface fields are implicitly public static final, so
 * any class can read them without implementing the interface.
 */
package com.bridalio.mevo.client.ble;

import java.util.UUID;

@SuppressWarnings("WeakerAccess")
public interface MevoBleCharacteristic {
    /**
     * Each UUID.fromString call runs once, when the interface is initialized, and a malformed
     * literal would throw IllegalArgumentException at that point.
     */
    UUID UUID_TRANSFER = UUID.fromString("366DD9B4-3DE2-4DE9-87E9-DB62F47C0BB0");
    UUID UUID_NOTIFICATIONS = UUID.fromString("085A3459-728E-4AA3-B969-8F8B5BA6A673");

    UUID UUID_FIRMWARE_VERSION = UUID.fromString("04450F34-B3FD-453A-ABC9-3A9D1EA4D30D");
    UUID UUID_SERIAL_NUMBER = UUID.fromString("114BCE3C-FC95-4A1D-9342-974B19983AA2");
    UUID UUID_WIFI_STATUS = UUID.fromString("7525AD49-C446-46B1-B700-5006CED77EA3");

    UUID UUID_STREAMING_RECORDING_STUDIO_STATUS =
            UUID.fromString("0F07A62B-2C3B-461F-A5B7-24AA656F541C");
    UUID UUID_BUSY_STATUS = UUID.fromString("41570AAD-5383-42A6-B444-419DD94097FF");

    /**
     * These are plain lowercase strings, and nothing here folds case, so matches need exact
     * equals.
     */
    String VALUE_BUSY = "busy";
    String VALUE_RECORDING = "recording";
    String VALUE_STREAMING = "streaming";
    String VALUE_STUDIO = "studio";
}
