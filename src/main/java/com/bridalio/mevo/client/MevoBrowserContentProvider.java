/*
 * Content provider over an InMemoryStorage database with a BLE table, a Wi-Fi table and a merged
 * table that can only be queried. An insert or update on the BLE or Wi-Fi table writes that table,
 * then calls mergeData, which finds one merged row by identity fields or by the caller's
 * selection. mergeData updates that row, or inserts a new one, and links it through bleRowId or
 * bonjourRowId. delete clears those links, then removes merged rows left with neither link.
 * onCreate must run first, since it sets the static merged URI, the MIME type and the URI matcher
 * that every other method uses.
 */
package com.bridalio.mevo.client;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bridalio.LogAndCrash;
import com.bridalio.connection.ConnectionUtils;
import com.bridalio.mevo.client.model.Connection;
import com.bridalio.mevo.client.model.PowerStatus;
import com.bridalio.utils.MLog;
import com.bridalio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Objects;

public class MevoBrowserContentProvider extends ContentProvider {

    /**
     * Match codes for the three table paths; every switch below picks its table from these.
     */
    private static final int FEED_BLE_MEVOS = 1;
    private static final int FEED_WIFI_MEVOS = 2;
    private static final int FEED_MERGED_MEVOS = 3;

    public static final String BLE_TABLE = "bleTable";
    public static final String WIFI_TABLE = "wifiTable";
    public static final String MERGED_TABLE = "mergedTable";

    /**
     * Both are assigned in onCreate from the package name and stay null before it runs.
     */
    public static Uri MERGED_TABLE_URI;
    public static String VND_ITEM_MEVO;

    /**
     * Created in onCreate, so every database access depends on onCreate having run.
     */
    private InMemoryStorage storage;
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final String TAG = MevoBrowserContentProvider.class.getSimpleName();

    /**
     * Debug switches; when set, the matching operations write their SQL-like text to the report
     * log.
     */
    public static boolean LOG_INSERT = false;
    public static boolean LOG_UPDATE = false;
    public static boolean LOG_DELETE = false;
    public static boolean LOG_QUERY = false;

    /**
     * The authority is the package name followed by ".MevoBrowserContentProvider"; onCreate
     * registers all three table paths under it.
     */
    public static String getProviderName(String packageName) {
        return String.format("%s.MevoBrowserContentProvider", packageName);
    }

    public static Uri getUri(String packageName, String str) {
        return Uri.parse(String.format("content://%s/%s", getProviderName(packageName), str));
    }

    /**
     * Adds "name=?" and its value only when cv has that key, inserting the divider between terms.
     * With serialNumber and name present and " OR ", this yields "serialNumber=? OR name=?" with
     * two arguments.
     */
    private void appendQueryNonNull(StringBuilder sb, ContentValues cv, String name, ArrayList<String> values,
                                    String divider) {
        if (cv.containsKey(name)) {
            values.add(cv.getAsString(name));
            if (sb.length() > 0)
                sb.append(divider);
            sb.append(name + "=?");
        }
    }

    /**
     * Logs the size of the merged table, then each row's rowid and name and whether each of its
     * two link columns is null.
     */
    private void dumpDb(SQLiteDatabase db) {
        Cursor c = db.query(MERGED_TABLE, new String[]{"rowid", "name", "bleRowId", "bonjourRowId"},
                null, null, null, null, null);
        Log.d(TAG, "Merged table size " + c.getCount());
        while (c.moveToNext()) {
            String name = c.getString(1);
            long id = c.getLong(0);
            boolean isBleNull = c.isNull(2);
            boolean isBonjourNull = c.isNull(3);

            Log.d(TAG, id + " " + name + " " + isBleNull + " " + isBonjourNull);
        }
        c.close();
    }

    /**
     * Gives an empty string when where is null; arguments are shown only together with a where
     * clause, each followed by ", ".
     */
    private String prepareArgsForLog(String where, String[] filter) {
        StringBuilder sb = new StringBuilder();
        if (where != null) {
            sb.append(" WHERE " + where);
            if (filter != null) {
                sb.append(" [");
                for (String s : filter) {
                    sb.append(s + ", ");
                }
                sb.append("]");
            }
        }

        return sb.toString();
    }

    /**
     * The matching source rows are read before they are deleted, because the same where clause
     * must still find them to clear their ids from the merged table. The merged notification is
     * sent only if some merged row was changed or removed. The return value counts only the rows
     * deleted from the source table.
     */
    @Override
    public int delete(Uri uri, String where, String[] filter) {
        SQLiteDatabase db = storage.getWritableDatabase();
        String idFieldName;
        String targetTable;
        switch (uriMatcher.match(uri)) {
            case FEED_BLE_MEVOS:
                idFieldName = "bleRowId";
                targetTable = BLE_TABLE;
                break;
            case FEED_WIFI_MEVOS:
                idFieldName = "bonjourRowId";
                targetTable = WIFI_TABLE;
                break;
            case FEED_MERGED_MEVOS:
                throw new UnsupportedOperationException("Read-only table " + MERGED_TABLE);
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        Cursor c = db.query(targetTable, new String[]{"rowid", "name"}, where, filter, null, null, null);
        int updatedRows = 0;
        ContentValues emptyValues = new ContentValues();
        // A single ContentValues that sets the link column to NULL is reused for every matching
        // id.
        emptyValues.putNull(idFieldName);
        while (c.moveToNext()) {
            String name = c.getString(1);
            long id = c.getLong(0);

            updatedRows += db.update(MERGED_TABLE, emptyValues, idFieldName + "=?",
                    new String[]{String.valueOf(id)});
        }
        c.close();

        int count = db.delete(targetTable,
                where,
                filter);
        // The source table URI is notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        // This also removes merged rows that already had both links null before this delete.
        int deletedInMerged = db.delete(MERGED_TABLE, "bleRowId IS NULL AND bonjourRowId IS NULL", null);

        if (updatedRows + deletedInMerged > 0) {
            getContext().getContentResolver().notifyChange(MERGED_TABLE_URI, null);
        }

        if (LOG_DELETE) {
            LogAndCrash.writeStringToReportLog(TAG, "DELETE FROM " + targetTable + prepareArgsForLog(where, filter) + " = " + count);
            LogAndCrash.writeStringToReportLog(TAG, "DELETE FROM " + MERGED_TABLE + " "
                    + "bleRowId IS NULL AND bonjourRowId IS NULL" + " = " + deletedInMerged);
            dumpDb(db);
        }

        return count;
    }

    /**
     * mergeData compares the device's current SSID with the merged row's stored wifiSsid to decide
     * whether to unlink the Wi-Fi row.
     */
    public String getOwnWifiSsid() {
        return ConnectionUtils.getCurrentSsid(getContext());
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case FEED_BLE_MEVOS:
            case FEED_WIFI_MEVOS:
            case FEED_MERGED_MEVOS:
                // All three tables report the same item MIME type.
                return VND_ITEM_MEVO;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * On SQLException the error is logged and null is returned, and no merge takes place.
     * Otherwise the new row id is appended to the URI and the values are merged by identity
     * fields, since where is passed as null.
     */
    @Override
    public Uri insert(Uri uri, ContentValues cv) {
        String targetTable;
        boolean isBleContentValues = false;
        switch (uriMatcher.match(uri)) {
            case FEED_BLE_MEVOS:
                targetTable = BLE_TABLE;
                isBleContentValues = true;
                break;
            case FEED_WIFI_MEVOS:
                targetTable = WIFI_TABLE;
                break;
            case FEED_MERGED_MEVOS:
                throw new UnsupportedOperationException("Read-only table " + MERGED_TABLE);

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        long rowId;
        try {
            // Missing timestamps are filled with the current time directly into the caller's
            // ContentValues, so the caller sees these added keys.
            if (!cv.containsKey("createdAt"))
                cv.put("createdAt", System.currentTimeMillis());
            if (!cv.containsKey("updatedAt"))
                cv.put("updatedAt", System.currentTimeMillis());

            if (LOG_INSERT)
                LogAndCrash.writeStringToReportLog(TAG, "INSERT INTO " + targetTable + " " + cv);
            // With CONFLICT_REPLACE, a row that clashes on a unique constraint is replaced rather
            // than causing a failure.
            rowId = storage.getWritableDatabase().insertWithOnConflict(targetTable, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
            MLog.e(TAG, e.getMessage(), e);
            return null;
        }

        Uri _uri = Uri.parse(uri + "/" + Long.toString(rowId));
        getContext().getContentResolver().notifyChange(uri, null);

        mergeData(cv, null, null, isBleContentValues, rowId);

        return _uri;
    }

    /**
     * Works on a copy of cv, so the removals below leave the caller's values untouched. Only the
     * first merged row found is used; id stays at Long.MIN_VALUE when none is found, which sends
     * control to the insert branch.
     */
    public void mergeData(ContentValues cv, String where, String[] filter, boolean isBle, Long rowId) {
        String idFieldName;
        cv = new ContentValues(cv);

        // When no merged row matches, the power status starts with no flags set, so hasBoost
        // cannot make the connected device invalid.
        PowerStatus powerStatus = new PowerStatus(0);

        // With no caller selection, a merged row matches on any one of serialNumber, macAddress or
        // name. If none of these keys is present, the clause is empty and the argument list has no
        // entries.
        if (where == null) {
            ArrayList<String> values = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            appendQueryNonNull(sb, cv, "serialNumber", values, " OR ");
            appendQueryNonNull(sb, cv, "macAddress", values, " OR ");
            appendQueryNonNull(sb, cv, "name", values, " OR ");

            where = sb.toString();
            filter = values.toArray(new String[values.size()]);
        }

        if (LOG_QUERY)
            LogAndCrash.writeStringToReportLog(TAG, "SELECT FROM " + MERGED_TABLE + " " + prepareArgsForLog(where, filter));

        Cursor c = storage.getReadableDatabase().query(MERGED_TABLE,
                new String[]{"rowid", "createdAt", "updatedAt", "wifiSsid", "serialNumber", "powerStatusFlags"},
                where, filter, null, null, null);

        long id = Long.MIN_VALUE;
        long currentCreatedAt = 0;
        long currentUpdatedAt = 0;
        String currentConnectedApSsid = null;
        String currentSerialNumber = null;
        if (c.moveToFirst()) {
            id = c.getLong(0);
            currentCreatedAt = c.getLong(1);
            currentUpdatedAt = c.getLong(2);
            currentConnectedApSsid = c.getString(3);
            currentSerialNumber = c.getString(4);
            powerStatus = new PowerStatus(c.getInt(5));
        }
        c.close();

        // Read before the branches edit cv, so the later min and max steps use the incoming times.
        Long createdAt = cv.getAsLong("createdAt");
        Long updatedAt = cv.getAsLong("updatedAt");
        String newSerialNumber = cv.getAsString("serialNumber");

        if (isBle) {
            idFieldName = "bleRowId";
            if (rowId != null)
                cv.put(idFieldName, rowId);

            // The address fields are dropped when connectionFlags is missing or has bit 0 set. For
            // example, flags 3 drop them, while flags 2 keep them.
            if (!cv.containsKey("connectionFlags") ||
                    (cv.getAsInteger("connectionFlags") & 1) != 0) {
                // keep the network address known from the Wi-Fi side
                cv.remove("port");
                cv.remove("ipAddress");
                cv.remove("netIntf");
            }

            if (cv.containsKey("connectionFlags")) {
                // Reads powerStatusFlags as an Integer; without it the power state is not
                // treated as invalid.
                Integer newPowerStatusFlags = cv.getAsInteger("powerStatusFlags");
                // True only when the new flags have bit 0 clear and the stored power status has
                // boost.
                boolean connectedMevoInvalid = newPowerStatusFlags != null && (newPowerStatusFlags & 1) == 0
                        && powerStatus.hasBoost();

                Connection connection = new Connection(cv.getAsInteger("connectionFlags"));
                // The Wi-Fi link is cleared only when all four conditions hold: access point
                // without Ethernet, an SSID different from the device's own, and an invalid power
                // state.
                if (connection.hasAp() && !connection.hasEthernet() && !Objects.equals(getOwnWifiSsid(), currentConnectedApSsid)
                        && connectedMevoInvalid)
                    cv.putNull("bonjourRowId");
            }

            String newSsid = cv.getAsString("wifiSsid");
            // A changed SSID also unlinks the Wi-Fi row; TextUtils.equals treats two nulls as
            // equal, so null to null keeps the link.
            if (cv.containsKey("wifiSsid") && !TextUtils.equals(newSsid, currentConnectedApSsid))
                cv.putNull("bonjourRowId");

            // These BLE-only fields are never copied into the merged row.
            cv.remove("hash");
            cv.remove("rssi");
            cv.remove("connectedAt");
            cv.remove("lastConnectingAt");
            cv.remove("visible");

            // When rowId is null and every key has been removed, nothing is written and no
            // notification is sent.
            if (cv.size() == 0)
                return;

            if (createdAt != null)
                cv.put("bleCreatedAt", createdAt);
            // When cv has no updatedAt, as in an update that does not set it, this stores NULL.
            cv.put("bleUpdatedAt", cv.getAsLong("updatedAt"));

            // With no serial number either stored or incoming, the BLE creation time must not set
            // the merged createdAt. Clearing the local variable also skips the min step below.
            if (StringUtils.isEmpty(currentSerialNumber) && StringUtils.isEmpty(newSerialNumber)) {
                cv.remove("createdAt");
                createdAt = null;
            }
        } else {
            // The Wi-Fi service name is not copied into the merged row.
            cv.remove("wifiServiceName");

            idFieldName = "bonjourRowId";
            if (rowId != null)
                cv.put(idFieldName, rowId);

            if (createdAt != null)
                cv.put("wifiCreatedAt", createdAt);
            cv.put("wifiUpdatedAt", cv.getAsLong("updatedAt"));
        }

        // Real rowids are non-negative, so this test separates a found row from the sentinel.
        if (id >= 0) {
            // Keeps the earliest creation time; for example, a stored 1000 and an incoming 1500
            // keep 1000.
            if (createdAt != null)
                cv.put("createdAt", Math.min(currentCreatedAt, createdAt));

            // A row that gets its first serial number has createdAt reset to the incoming
            // updatedAt, which overrides the minimum taken just above.
            if (StringUtils.isEmpty(currentSerialNumber) && StringUtils.isNotEmpty(newSerialNumber)) {
                if (updatedAt != null)
                    cv.put("createdAt", updatedAt);
            }

            // updatedAt never moves backwards; for example, a stored 2000 and an incoming 1800
            // keep 2000.
            if (cv.containsKey("updatedAt"))
                cv.put("updatedAt",
                        Math.max(currentUpdatedAt, cv.getAsLong("updatedAt")));

            if (LOG_UPDATE)
                LogAndCrash.writeStringToReportLog(TAG, "UPDATE " + MERGED_TABLE + " SET " + cv + " " + prepareArgsForLog(where, filter) + " WHERE " + "rowid" + "=" + id);
            // The update targets the single row by rowid, not by the match clause, so other rows
            // that also match are left unchanged.
            storage.getWritableDatabase().update(MERGED_TABLE,
                    cv,
                    "rowid" + "=?",
                    new String[]{String.valueOf(id)});
        } else {
            if (LOG_INSERT)
                LogAndCrash.writeStringToReportLog(TAG, "INSERT INTO " + MERGED_TABLE + " " + cv);
            // No match: a new merged row is created from the prepared values.
            storage.getWritableDatabase().insertWithOnConflict(MERGED_TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Observers of the merged table are notified after either the update or the insert.
        getContext().getContentResolver().notifyChange(MERGED_TABLE_URI, null);
    }

    /**
     * Uses the package name to build the authority, the static merged URI and the MIME type, then
     * registers the three table paths with the matcher.
     */
    @Override
    public boolean onCreate() {
        storage = new InMemoryStorage(getContext());

        String providerName = getProviderName(getContext().getPackageName());
        MERGED_TABLE_URI = getUri(getContext().getPackageName(), MERGED_TABLE);
        VND_ITEM_MEVO = "vnd.android.cursor.item/" + providerName + ".mevo";

        uriMatcher.addURI(providerName, BLE_TABLE, FEED_BLE_MEVOS);
        uriMatcher.addURI(providerName, WIFI_TABLE, FEED_WIFI_MEVOS);
        uriMatcher.addURI(providerName, MERGED_TABLE, FEED_MERGED_MEVOS);

        return true;
    }

    /**
     * Unlike the write methods, this accepts all three tables, including the merged one.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String targetTable;
        switch (uriMatcher.match(uri)) {
            case FEED_BLE_MEVOS:
                targetTable = BLE_TABLE;
                break;
            case FEED_WIFI_MEVOS:
                targetTable = WIFI_TABLE;
                break;
            case FEED_MERGED_MEVOS:
                targetTable = MERGED_TABLE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        if (LOG_QUERY)
            LogAndCrash.writeStringToReportLog(TAG, "SELECT FROM " + targetTable + " " + prepareArgsForLog(selection, selectionArgs));

        Cursor c = storage.getReadableDatabase().query(targetTable,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder, null);

        // Ties the cursor to the requested URI, so the notifyChange calls made by writes can
        // refresh it.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * When rows change, the selection is run again to find a row id, but only when exactly one row
     * changed. For several rows, rowId1 stays null, and mergeData then sets no link column.
     */
    @Override
    public int update(Uri uri, ContentValues cv, String selection, String[] selectionArgs) {
        String targetTable;
        boolean isBle = false;
        switch (uriMatcher.match(uri)) {
            case FEED_BLE_MEVOS:
                targetTable = BLE_TABLE;
                isBle = true;
                break;
            case FEED_WIFI_MEVOS:
                targetTable = WIFI_TABLE;
                break;
            case FEED_MERGED_MEVOS:
                throw new UnsupportedOperationException("Read-only table " + MERGED_TABLE);
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        if (LOG_UPDATE)
            LogAndCrash.writeStringToReportLog(TAG, "UPDATE " + targetTable + " SET " + cv + " " + prepareArgsForLog(selection, selectionArgs));
        int count = storage.getWritableDatabase().update(targetTable,
                cv,
                selection,
                selectionArgs);

        if (count != 0) {
            Long rowId1 = null;
            if (count == 1) {
                Cursor c = storage.getReadableDatabase().query(targetTable,
                        new String[]{"rowid"},
                        selection,
                        selectionArgs,
                        null,
                        null,
                        null);

                if (c.moveToFirst()) {
                    rowId1 = c.getLong(0);
                }
                c.close();
            }

            getContext().getContentResolver().notifyChange(uri, null);
            // The update's selection is also used as the match clause on the merged table, so it
            // must use column names that table also has. Only the updated fields are merged.
            mergeData(cv, selection, selectionArgs, isBle, rowId1);
        }

        return count;
    }

}
