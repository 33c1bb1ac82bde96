/*
 * Declares the Bluetooth device store: on top of the shared delete and upsert operations it adds
 * scan and characteristic updates, visibility and connection timestamps, expiry cleanup and the
 * choice of addresses to connect to next.
 */
package com.bridalio.mevo.client.discovery.repository;

import com.bridalio.mevo.client.ble.BleCharacteristics;
import com.bridalio.mevo.client.discovery.ble.BleScanner;
import com.bridalio.mevo.client.model.Mevo;

import java.util.List;

/**
 * Repository for bluetooth data
 */
public interface BleMevoRepository extends MevoRepository {

    void clearExpiredMevos(long expiryMillis, List<String> keepMacs);

    List<String> getNextConnectionAddresses(long timeout);

    void updateFromBleCharacteristics(String macAddress, BleCharacteristics chars);

    void updateFromScanResult(BleScanner.Result result);

    void updateLastConnectingWithAddress(String macAddress);

    void updateMevoSetVisible(String currentMacAddress);

    void updateMevoTimestampWithAddress(String macAddress);

    void updateNetworkInfo(Mevo mevo);

}
