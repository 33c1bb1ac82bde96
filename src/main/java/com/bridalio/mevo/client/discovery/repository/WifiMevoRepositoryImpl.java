/*
 * Stores WiFi-discovered devices in the provider's wifiTable, keyed by serial number, and deletes
 * rows by IP address or service name; inserts and updates come from the base class.
 */
package com.bridalio.mevo.client.discovery.repository;

import android.content.Context;
import android.net.Uri;

import com.bridalio.mevo.client.MevoBrowserContentProvider;

/**
 * Repository for WiFi data
 */
public class WifiMevoRepositoryImpl extends MevoRepositoryImpl implements WifiMevoRepository {

    public WifiMevoRepositoryImpl(Context context) {
        super(context);
    }

    @Override
    public int deleteByIpAddress(String ipAddress) {
        return resolver.delete(getTableUri(), "ipAddress=?",
                new String[]{ipAddress});
    }

    @Override
    public int deleteByServiceName(String wifiServiceName) {
        return resolver.delete(getTableUri(), "wifiServiceName=?",
                new String[]{wifiServiceName});
    }

    @Override
    public Uri getTableUri() {
        return MevoBrowserContentProvider.getUri(context.getPackageName(), "wifiTable");
    }

    @Override
    public String getKeyField() {
        // Rows here are matched by serial number, so values passed to insertOrUpdate need a
        // serialNumber entry.
        return "serialNumber";
    }
}
