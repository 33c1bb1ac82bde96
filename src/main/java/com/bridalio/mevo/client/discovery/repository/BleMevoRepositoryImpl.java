/*
 * Keeps Bluetooth-discovered devices in the provider's bleTable, keyed by MAC address. Scan
 * results create or refresh rows, characteristic reads fill in device details, and connection
 * attempts and visibility are stored as columns. getNextConnectionAddresses picks unconnected rows
 * whose last attempt is old enough, and clearExpiredMevos removes rows whose updatedAt is stale. A
 * private preferences file pairs serial numbers with MACs so a rescanned device gets its serial
 * number back.
 */
package com.bridalio.mevo.client.discovery.repository;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.bridalio.connection.ConnectionUtils;
import com.bridalio.mevo.client.MevoBrowserContentProvider;
import com.bridalio.mevo.client.ble.BleCharacteristics;
import com.bridalio.mevo.client.discovery.ble.BleMevoParser;
import com.bridalio.mevo.client.discovery.ble.BleScanner;
import com.bridalio.mevo.client.model.Mevo;
import com.bridalio.mevo.util.MevoTimeUtils;
import com.bridalio.utils.MLog;
import com.bridalio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Repository for bluetooth data
 */
public class BleMevoRepositoryImpl extends MevoRepositoryImpl implements BleMevoRepository {

    private static final String TAG = "BleMevoRepositoryImpl";
    /**
     * Two-way map in one file, serial number to MAC and MAC to serial number, written after
     * characteristics are read, even for devices without a row.
     */
    private SharedPreferences cache;

    public BleMevoRepositoryImpl(Context context) {
        super(context);
        cache = context.getSharedPreferences("bleMacList", Context.MODE_PRIVATE);
    }

    /**
     * Returns the whole matching row copied into ContentValues, or null when there is no row or no
     * cursor.
     */
    private ContentValues findByMacAddress(String macAddress) {
        try(Cursor c = resolver.query(getTableUri(), null, getKeyField() + "=?",
                new String[]{macAddress}, null)) {
            ContentValues cv = null;
            if (c != null && c.moveToNext()) {
                cv = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, cv);
            }
            return cv;
        }
    }

    /**
     * The actual flag decides whether this write counts as fresh data: true stamps updatedAt with
     * now unless the caller set one, false strips updatedAt so the row's age, which
     * clearExpiredMevos relies on, is kept.
     */
    private void updateByMacAddress(String macAddress, ContentValues values, boolean actual) {
        if (actual && !values.containsKey("updatedAt")) {
            values.put("updatedAt", MevoTimeUtils.now());
        } else if (!actual && values.containsKey("updatedAt")) {
            values.remove("updatedAt");
        }
        resolver.update(getTableUri(), values, "macAddress=?", new String[]{macAddress});
    }

    @Override
    public void clearExpiredMevos(long expiryMillis, List<String> keepMacs) {
        // For two kept addresses the selection becomes macAddress NOT IN (?,?) AND updatedAt<?,
        // with arguments in placeholder order; null entries are removed from the caller's list in
        // place first.
        List<String> args = new ArrayList<>();
        keepMacs.removeAll(Collections.singleton(null));
        String filter = keepMacs.size() > 0
                ? "macAddress NOT IN (" + TextUtils.join(",", Collections.nCopies(keepMacs.size(), "?")) + ") AND "
                : "";
        args.addAll(keepMacs);
        filter = filter + "updatedAt<?";
        args.add(String.valueOf(expiryMillis));
        resolver.delete(getTableUri(), filter, args.toArray(new String[0]));
    }

    @Override
    public List<String> getNextConnectionAddresses(long timeout) {
        // Candidates are unconnected rows never tried or last tried before now minus timeout; with
        // now 100000 and timeout 30000 only attempts before 70000 qualify. Visible devices come
        // first, then stronger signal. No rows gives an immutable empty list.
        String selection = "(connectedAt IS NULL)  AND (lastConnectingAt IS NULL   OR lastConnectingAt < ?)";
        String[] selectionArgs = new String[]{String.valueOf(MevoTimeUtils.now() - timeout)};
        String orderBy = "visible DESC, rssi DESC";
        try (Cursor c = resolver.query(getTableUri(), null, selection, selectionArgs, orderBy)) {
            List<String> addresses = new ArrayList<>();
            if (c != null && c.moveToFirst()) {
                int cIndex = c.getColumnIndex("macAddress");
                do {
                    addresses.add(c.getString(cIndex));
                } while (c.moveToNext());
            } else {
                addresses = Collections.emptyList();
            }
            return addresses;
        }
    }

    @Override
    public Uri getTableUri() {
        return MevoBrowserContentProvider.getUri(context.getPackageName(), "bleTable");
    }

    @Override
    public void updateFromBleCharacteristics(String macAddress, BleCharacteristics chars) {
        // Only the name survives from the existing row; the parser rebuilds the rest from the
        // characteristics, and without a row nothing is written to the table.
        ContentValues values = findByMacAddress(macAddress);
        if (values != null) {
            String name = values.getAsString("name");
            values.clear();
            BleMevoParser.updateFromBleCharacteristics(values, name, chars);
            updateByMacAddress(macAddress, values, true);
        }
        MLog.d(TAG, "Put to cache " + macAddress + " " + chars.getSerialNumber());
        cache.edit()
                .putString(chars.getSerialNumber(), macAddress)
                .putString(macAddress, chars.getSerialNumber())
                .apply();
    }

    @Override
    public void updateFromScanResult(BleScanner.Result result) {
        ContentValues values = findByMacAddress(result.getAddress());
        String if0 = new ConnectionUtils(context).getWifiNetworkInterfaceName();
        // A new or unconnected device gets a fresh row parsed from the scan, with the serial
        // number restored from the cache when known.
        if (values == null || values.get("connectedAt") == null) {
            values = BleMevoParser.parse(if0, result);
            String sn = cache.getString(result.getAddress(), null);
            if (StringUtils.isNotEmpty(sn)) {
                MLog.d(TAG, "Get from cache " + result.getAddress() + " " + sn);
                values.put("serialNumber", sn);
            }
        } else {
            Long hash = values.getAsLong("hash");
            values.clear();
            // For a connected device, a changed status hash clears connectedAt, putting it back
            // among connection candidates, and stores the new hash; an unchanged hash refreshes
            // only the scan-derived fields.
            if (hash != result.getStatus().getHash()) {
                MLog.d(TAG, "Skip to update characteristics " + result.getName());
                values.putNull("connectedAt");
                values.put("hash", result.getStatus().getHash());
            } else {
                MLog.d(TAG, "Update device: " + result.getName());
                BleMevoParser.updateFromScanResult(if0, values, result);
            }
        }
        // The key goes in last because insertOrUpdate finds the row by macAddress and stamps
        // updatedAt when it exists.
        values.put("macAddress", result.getAddress());
        insertOrUpdate(values);
    }

    @Override
    public void updateLastConnectingWithAddress(String macAddress) {
        ContentValues values = new ContentValues();
        values.put("lastConnectingAt", MevoTimeUtils.now());
        updateByMacAddress(macAddress, values, true);
    }

    @Override
    public void updateMevoSetVisible(String macAddress) {
        ContentValues values = new ContentValues();
        // Every row is marked invisible by a direct update that leaves updatedAt untouched; a null
        // address leaves all rows invisible.
        values.put("visible", false);
        resolver.update(getTableUri(), values, null, null);
        if (macAddress != null) {
            values.put("visible", true);
            // The chosen row is flagged without refreshing updatedAt, so visibility alone never
            // keeps a device from expiring.
            updateByMacAddress(macAddress, values, false);
        }
    }

    @Override
    public void updateMevoTimestampWithAddress(String macAddress) {
        // Empty values with the actual flag change only updatedAt, marking the device as recently
        // seen.
        updateByMacAddress(macAddress, new ContentValues(), true);
    }

    @Override
    public void updateNetworkInfo(Mevo mevo) {
        ContentValues values = new ContentValues();
        // Serial number and firmware are written only when non-empty, so blanks do not overwrite
        // stored values; netIntf is an empty string when the base address is invalid.
        if (!TextUtils.isEmpty(mevo.getSerialNumber())) {
            values.put("serialNumber", mevo.getSerialNumber());
        }
        if (!TextUtils.isEmpty(mevo.getFirmwareVersion())) {
            values.put("firmwareVersion", mevo.getFirmwareVersion());
        }
        values.put("connectionFlags", mevo.getConnectionFlags());
        values.put("wifiSsid", mevo.getWifiSsid());
        values.put("wifiSignal", mevo.getWifiSignal());
        values.put("ipAddress", mevo.getIpAddress());
        values.put("netIntf", mevo.getBaseAddress().isValid()
                ? mevo.getBaseAddress().getNetworkIntf() : "");
        updateByMacAddress(mevo.getMacAddress(), values, true);
    }

    @Override
    public String getKeyField() {
        return "macAddress";
    }

}
