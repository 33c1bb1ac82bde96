/*
 * Keeps discovered Mevo records in an SQLite database opened with no file name, so the data lives
 * only in memory while the database is open. On creation it builds three tables, one for Bluetooth
 * sightings, one for Wi-Fi sightings and a merged one. Each table is the shared column list plus
 * its own extra columns. The companion holds the column names used by both the schema and the
 * converters: fromCursor turns a merged-table row into a Mevo, and toContentValues turns a Mevo
 * back into column values for writing.
 */
package com.bridalio.mevo.client

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.bridalio.LogAndCrash
import com.bridalio.mevo.client.model.Mevo

/**
 * Passing null as the name makes SQLiteOpenHelper create an in-memory database, so the schema is
 * built by onCreate on first open and nothing survives once the database is closed.
 */
class InMemoryStorage(context: Context) : SQLiteOpenHelper(context, null, null, DATABASE_VERSION) {
    /**
     * Bluetooth table: the shared columns plus connection timestamps, a hash, a visibility flag
     * defaulting to 0 and the signal strength. The last column has no trailing comma, which closes
     * the list that createTableFields leaves open.
     */
    private fun createBleTableFields(): String {
        return createTableFields() +
                KEY_BLE_CONNECTED_AT + " BIGINT DEFAULT NULL," +
                KEY_BLE_LAST_CONNECTING_AT + " BIGINT DEFAULT NULL," +
                KEY_HASH + " BIGINT," +
                KEY_VISIBLE + " BOOLEAN DEFAULT 0," +
                KEY_RSSI + " INTEGER"
    }

    /**
     * The merged table points back to the per-source tables through bleRowId and bonjourRowId,
     * which stay NULL until that source has a row for the device. fromCursor turns their presence
     * into the found-by flags, so its cursors must come from this table.
     */
    private fun createMergedTableFields(): String {
        return createTableFields() +
                KEY_BLE_ROWID + " INTEGER DEFAULT NULL," +
                KEY_BONJOUR_ROWID + " INTEGER DEFAULT NULL," +
                KEY_WIFI_CREATED_AT + " INTEGER DEFAULT NULL, " +
                KEY_WIFI_UPDATED_AT + " INTEGER DEFAULT NULL, " +
                KEY_BLE_CREATED_AT + " INTEGER DEFAULT NULL, " +
                KEY_BLE_UPDATED_AT + " INTEGER DEFAULT NULL "
    }

    /**
     * The Wi-Fi table adds only the service name column, which also closes the shared list.
     */
    private fun createWifiTableFields(): String {
        return createTableFields() +
                KEY_WIFI_SERVICE_NAME + " VARCHAR(255) DEFAULT NULL"
    }

    /**
     * Wraps a comma-separated column list in a CREATE TABLE statement; the list must not end in a
     * separator, or execSQL fails with a syntax error.
     */
    private fun getCreateTable(table: String, tableFields: String): String {
        return "CREATE TABLE " + table + " (" + tableFields + ")"
    }

    override fun onCreate(database: SQLiteDatabase) {
        database.execSQL(getCreateTable("bleTable", createBleTableFields()))
        database.execSQL(getCreateTable("wifiTable", createWifiTableFields()))
        database.execSQL(getCreateTable("mergedTable", createMergedTableFields()))
    }

    /**
     * A standalone column list with no trailing separator, so it can be passed to getCreateTable
     * as is. It holds only identity fields and the BLE update time.
     */
    private fun createMevoInfoTableFields(): String {
        return KEY_ROWID + " INTEGER PRIMARY KEY,\n" +
                KEY_SERIAL + " VARCHAR(96) UNIQUE,\n" +
                KEY_BLE_UPDATED_AT + " BIGINT DEFAULT NULL,\n" +
                KEY_MAC_ADDRESS + " VARCHAR(96) UNIQUE"
    }

    /**
     * Left empty: with DATABASE_VERSION at 1 and no backing file, there is no older stored schema
     * to migrate.
     */
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    /**
     * Every table shares these columns. The string ends with a comma and space, so each caller
     * must append at least one more column definition. A column named rowid and declared INTEGER
     * PRIMARY KEY becomes an alias of SQLite's built-in row id. The UNIQUE constraints on serial
     * and MAC reject a second row with the same non-null value but still allow many NULLs.
     */
    private fun createTableFields(): String {
        return KEY_ROWID + " INTEGER PRIMARY KEY, " +
                KEY_SERIAL + " VARCHAR(96) UNIQUE," +
                KEY_NAME + " VARCHAR(128), " +
                KEY_FW_VERSION + " VARCHAR(128), " +
                KEY_CONNECTION_FLAGS + " INTEGER, " +
                KEY_WIFI_SIGNAL + " INTEGER, " +
                KEY_WIFI_SSID + " VARCHAR(128), " +
                KEY_MAC_ADDRESS + " VARCHAR(96) UNIQUE," +
                KEY_IP_ADDRESS + " VARCHAR(96)," +
                KEY_NETWORK_ITF + " VARCHAR(16)," +
                KEY_PORT + " INTEGER, " +
                KEY_BUSY + " BOOLEAN, " +
                KEY_PASSWORD_PROTECTED + " BOOLEAN, " +
                KEY_STUDIO_MODE + " INTEGER, " +
                KEY_NDI_MODE + " BOOLEAN, " +
                KEY_STREAMING + " BOOLEAN, " +
                KEY_RECORDING + " BOOLEAN, " +
                KEY_PROTOCOL + " VARCHAR(96)," +
                KEY_CREATED_AT + " BIGINT, " +
                KEY_UPDATED_AT + " BIGINT, " +
                KEY_POWER_STATUS_FLAGS + " INTEGER, " +
                KEY_POWER_STATUS_BATTERY_LEVEL + " REAL, " +
                KEY_POWER_STATUS_BOOST_BATTERY_LEVEL + " REAL, " +
                KEY_FAST_BLE + " BOOLEAN DEFAULT 0," +
                KEY_STUDIO_PROTOCOL_VERSION + " INTEGER, " +
                KEY_USB_WEBCAM_MODE_ENABLED + " BOOLEAN, " +
                KEY_WIFI_WEBCAM_MODE_ENABLED + " BOOLEAN, "
    }

    companion object {
        const val KEY_BLE_ROWID = "bleRowId"
        const val KEY_BONJOUR_ROWID = "bonjourRowId"
        const val KEY_WIFI_CREATED_AT = "wifiCreatedAt"
        const val KEY_BLE_CREATED_AT = "bleCreatedAt"
        const val KEY_BLE_UPDATED_AT = "bleUpdatedAt"
        const val KEY_WIFI_UPDATED_AT = "wifiUpdatedAt"
        const val KEY_WIFI_SERVICE_NAME = "wifiServiceName"
        private const val DATABASE_VERSION = 1
        const val KEY_BLE_CONNECTED_AT = "connectedAt"
        const val KEY_BLE_LAST_CONNECTING_AT = "lastConnectingAt"
        const val KEY_HASH = "hash"
        const val KEY_VISIBLE = "visible"
        const val SERIAL_OLDMEVO_PREFIX = "ZZ001"
        const val KEY_ROWID = "rowid"
        const val KEY_SERIAL = "serialNumber"
        const val KEY_NAME = "name"
        const val KEY_MAC_ADDRESS = "macAddress"
        const val KEY_IP_ADDRESS = "ipAddress"
        const val KEY_NETWORK_ITF = "netIntf"
        const val KEY_PORT = "port"
        const val KEY_BUSY = "busy"
        const val KEY_PASSWORD_PROTECTED = "passwordProtected"
        const val KEY_STREAMING = "streaming"
        const val KEY_RECORDING = "recording"
        const val KEY_STUDIO_MODE = "studioMode"
        /**
         * Integer encoding of booleans. Readers treat every value other than BOOLEAN_FALSE as
         * true, so a stored 2 would also read as true.
         */
        const val BOOLEAN_TRUE = 1
        const val BOOLEAN_FALSE = 0
        const val KEY_CREATED_AT = "createdAt"
        const val KEY_UPDATED_AT = "updatedAt"
        const val KEY_FW_VERSION = "firmwareVersion"
        const val KEY_RSSI = "rssi"
        const val KEY_CONNECTION_FLAGS = "connectionFlags"
        const val KEY_STUDIO_PROTOCOL_VERSION = "studioProtocolVersion"
        const val KEY_WIFI_SIGNAL = "wifiSignal"
        const val KEY_WIFI_SSID = "wifiSsid"
        const val KEY_PROTOCOL = "protocol"
        const val KEY_NDI_MODE = "ndiMode"
        const val KEY_POWER_STATUS_FLAGS = "powerStatusFlags"
        const val KEY_POWER_STATUS_BATTERY_LEVEL = "batteryLevel"
        const val KEY_POWER_STATUS_BOOST_BATTERY_LEVEL = "boostBatteryLevel"
        const val KEY_USB_WEBCAM_MODE_ENABLED = "usbWebcamModeEnabled"
        const val KEY_WIFI_WEBCAM_MODE_ENABLED = "wifiWebcamModeEnabled"
        const val KEY_FAST_BLE = "fastble"
        private val TAG = InMemoryStorage::class.java.simpleName

        /**
         * Reads the cursor's current row by column name without moving the cursor. It reads
         * bleRowId, bonjourRowId and the per-source timestamps, which only the merged table
         * defines, so the cursor must come from that table or from a query that returns those
         * columns.
         */
        @JvmStatic
        fun fromCursor(cursor: Cursor): Mevo {
            val mevo = Mevo()
            val name = cursor.getString(cursor.getColumnIndex(KEY_NAME))
            // A missing name is reported but not fatal; the Mevo is still built with a null name.
            if (name == null) {
                LogAndCrash.reportError(TAG, IllegalStateException("Mevo name is null"))
            }
            mevo.name = name
            mevo.powerStatusFlags = cursor.getInt(cursor.getColumnIndex(KEY_POWER_STATUS_FLAGS))
            mevo.batteryLevel = cursor.getFloat(cursor.getColumnIndex(KEY_POWER_STATUS_BATTERY_LEVEL))
            mevo.boostBatteryLevel = cursor.getFloat(cursor.getColumnIndex(KEY_POWER_STATUS_BOOST_BATTERY_LEVEL))
            mevo.updatedAt = cursor.getLong(cursor.getColumnIndex(KEY_UPDATED_AT))
            mevo.createdAt = cursor.getLong(cursor.getColumnIndex(KEY_CREATED_AT))
            // The found-by flags depend on whether the link column is NULL, not on its value. For
            // example, bonjourRowId 3 with bleRowId NULL gives isFoundByBonjour true and
            // isFoundByBle false.
            mevo.isFoundByBonjour = !cursor.isNull(cursor.getColumnIndex(KEY_BONJOUR_ROWID))
            mevo.isFoundByBle = !cursor.isNull(cursor.getColumnIndex(KEY_BLE_ROWID))
            mevo.protocol = cursor.getString(cursor.getColumnIndex(KEY_PROTOCOL))
            mevo.isRecording = cursor.getInt(cursor.getColumnIndex(KEY_RECORDING)) != BOOLEAN_FALSE
            mevo.isStreaming = cursor.getInt(cursor.getColumnIndex(KEY_STREAMING)) != BOOLEAN_FALSE
            mevo.isPasswordProtected = cursor.getInt(cursor.getColumnIndex(KEY_PASSWORD_PROTECTED)) != BOOLEAN_FALSE
            mevo.studioMode = cursor.getInt(cursor.getColumnIndex(KEY_STUDIO_MODE))
            mevo.isNdiMode = cursor.getInt(cursor.getColumnIndex(KEY_NDI_MODE)) != BOOLEAN_FALSE
            mevo.isBusy = cursor.getInt(cursor.getColumnIndex(KEY_BUSY)) != BOOLEAN_FALSE
            mevo.wifiSsid = cursor.getString(cursor.getColumnIndex(KEY_WIFI_SSID))
            mevo.wifiSignal = cursor.getInt(cursor.getColumnIndex(KEY_WIFI_SIGNAL))
            mevo.connectionFlags = cursor.getInt(cursor.getColumnIndex(KEY_CONNECTION_FLAGS))
            mevo.firmwareVersion = cursor.getString(cursor.getColumnIndex(KEY_FW_VERSION))
            mevo.serialNumber = cursor.getString(cursor.getColumnIndex(KEY_SERIAL))
            mevo.studioProtocolVersion = cursor.getInt(cursor.getColumnIndex(KEY_STUDIO_PROTOCOL_VERSION))
            mevo.wifiCreatedAt = cursor.getLong(cursor.getColumnIndex(KEY_WIFI_CREATED_AT))
            mevo.wifiUpdatedAt = cursor.getLong(cursor.getColumnIndex(KEY_WIFI_UPDATED_AT))
            mevo.bleCreatedAt = cursor.getLong(cursor.getColumnIndex(KEY_BLE_CREATED_AT))
            mevo.bleUpdatedAt = cursor.getLong(cursor.getColumnIndex(KEY_BLE_UPDATED_AT))
            mevo.isUsbWebcamModeEnabled = cursor.getInt(cursor.getColumnIndex(KEY_USB_WEBCAM_MODE_ENABLED)) != BOOLEAN_FALSE
            mevo.isWifiWebcamModeEnabled = cursor.getInt(cursor.getColumnIndex(KEY_WIFI_WEBCAM_MODE_ENABLED)) != BOOLEAN_FALSE
            val ipAddress = cursor.getString(cursor.getColumnIndex(KEY_IP_ADDRESS))
            // Only a row with an IP address gets an address entry, and such a row must also carry
            // netIntf. The value is assigned to a non-null String, so a NULL interface makes
            // Kotlin throw here. toContentValues writes address, interface and port together,
            // which keeps them paired.
            if (ipAddress != null) {
                val itfName: String = cursor.getString(cursor.getColumnIndex(KEY_NETWORK_ITF))
                mevo.addIpAddress(ipAddress, itfName, cursor.getInt(cursor.getColumnIndex(KEY_PORT)))
            }
            val macAddress = cursor.getString(cursor.getColumnIndex(KEY_MAC_ADDRESS))
            mevo.macAddress = macAddress
            // Having neither an IP nor a MAC address is reported as an error, but the Mevo is
            // still returned to the caller.
            if (ipAddress == null && macAddress == null) {
                LogAndCrash.reportError(TAG, IllegalStateException("Mevo ip and mac is null " + mevo.name + mevo.serialNumber))
            }
            // Same non-zero test as the other flags, written against the literal 0.
            mevo.fastBle = cursor.getInt(cursor.getColumnIndex(KEY_FAST_BLE)) != 0
            return mevo
        }

        /**
         * Builds column values for an insert or update. Nullable text fields are put only when
         * non-null, so an update leaves their stored values alone instead of writing NULL;
         * protocol, however, is put even when null. Creation and update times, row ids and the
         * fast BLE flag are not written, so callers must set them separately or rely on column
         * defaults.
         */
        @Deprecated("")
        fun toContentValues(mevo: Mevo): ContentValues {
            val values = ContentValues()
            if (mevo.serialNumber != null) {
                values.put(KEY_SERIAL, mevo.serialNumber)
            }
            if (mevo.name != null) {
                values.put(KEY_NAME, mevo.name)
            }
            if (mevo.firmwareVersion != null) {
                values.put(KEY_FW_VERSION, mevo.firmwareVersion)
            }
            if (mevo.wifiSsid != null) {
                values.put(KEY_WIFI_SSID, mevo.wifiSsid)
            }
            if (mevo.macAddress != null) {
                values.put(KEY_MAC_ADDRESS, mevo.macAddress)
            }
            val baseAddress = mevo.baseAddress
            // Address, interface and port are written only for a valid base address, and always as
            // a set of three.
            if (baseAddress.isValid) {
                values.put(KEY_IP_ADDRESS, baseAddress.address)
                values.put(KEY_NETWORK_ITF, baseAddress.networkIntf)
                values.put(KEY_PORT, baseAddress.port)
            }
            values.put(KEY_CONNECTION_FLAGS, mevo.connectionFlags)
            values.put(KEY_WIFI_SIGNAL, mevo.wifiSignal)
            // Booleans go in as Kotlin Booleans, which SQLite stores as 1 or 0, matching the
            // BOOLEAN_TRUE and BOOLEAN_FALSE values that fromCursor reads.
            values.put(KEY_BUSY, mevo.isBusy)
            values.put(KEY_PASSWORD_PROTECTED, mevo.isPasswordProtected)
            values.put(KEY_STUDIO_MODE, mevo.studioMode)
            values.put(KEY_NDI_MODE, mevo.isNdiMode)
            values.put(KEY_STREAMING, mevo.isStreaming)
            values.put(KEY_RECORDING, mevo.isRecording)
            values.put(KEY_PROTOCOL, mevo.protocol)
            values.put(KEY_POWER_STATUS_FLAGS, mevo.powerStatusFlags)
            values.put(KEY_POWER_STATUS_BATTERY_LEVEL, mevo.batteryLevel)
            values.put(KEY_POWER_STATUS_BOOST_BATTERY_LEVEL, mevo.boostBatteryLevel)
            values.put(KEY_USB_WEBCAM_MODE_ENABLED, mevo.isUsbWebcamModeEnabled)
            values.put(KEY_WIFI_WEBCAM_MODE_ENABLED, mevo.isWifiWebcamModeEnabled)
            return values
        }
    }
}
