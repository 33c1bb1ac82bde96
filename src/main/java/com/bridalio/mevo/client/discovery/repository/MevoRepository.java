/*
 * Declares store operations shared by the Bluetooth and WiFi repositories: deletion, keyed upsert
 * and an existence check.
 */
package com.bridalio.mevo.client.discovery.repository;

import android.content.ContentValues;

public interface MevoRepository {

    void deleteAll();

    int deleteBySerialNumber(String serialNumber);

    void insertOrUpdate(ContentValues values);

    boolean isMevoExists(String serialNumber);

}
