/*
 * Feeds one hand-built BLE advertisement to the BLE browser's scan callbacks and checks that the
 * camera registry stores it in its BLE table. Permissions, location and an enabled adapter are set
 * through Robolectric shadows before discovery starts. The test then waits until a scan callback
 * is registered and delivers the result to every one. Finally it polls the provider until a row
 * for the device's MAC appears, with one 60 s deadline shared by both waits.
 */
package com.bridalio.mevo.client.discovery.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.location.LocationManager
import com.bridalio.mevo.client.MevoBrowserContentProvider
import com.bridalio.mevo.client.discovery.Browser
import com.bridalio.mevo.client.discovery.BrowserFactoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

/** A camera's BLE advertisement, seen by the scanner, lands in the camera registry's BLE table. */
@RunWith(RobolectricTestRunner::class)
class BleDiscoveryTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private var browser: Browser? = null

    @After
    fun stop() {
        browser?.stopDiscovering("test")?.blockingAwait()
    }

    /** Flags, the camera service UUID, the name and 28 bytes of camera status as manufacturer data. */
    private fun advertisement(name: String, battery: Int): ByteArray {
        val uuid = UUID.fromString("EE6D76BA-A90B-415B-9E0D-FD86F6442452")
        // BLE carries 128-bit UUIDs least significant byte first. Writing the low half, then the
        // high half, in little-endian order gives exactly that fully reversed 16-byte form.
        val uuidBytes = java.nio.ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .putLong(uuid.leastSignificantBits).putLong(uuid.mostSignificantBits).array()
        // Only bytes 0 and 1 are set. The battery value 64 at index 1 is expected back as the
        // row's batteryLevel, 64f.
        val status = ByteArray(28).also { it[0] = 1; it[1] = battery.toByte() }
        val nameBytes = name.toByteArray()
        // Each block is a length byte, then a type byte and its payload, and the length counts the
        // type byte. So 17 is 1 + 16 UUID bytes, nameBytes.size + 1 covers the name, and 29 is 1 +
        // 28 status bytes.
        return byteArrayOf(2, 1, 6) +
            byteArrayOf(17, 7) + uuidBytes +
            byteArrayOf((nameBytes.size + 1).toByte(), 9) + nameBytes +
            byteArrayOf(29, 0xFF.toByte()) + status
    }

    @Test
    fun advertisedCameraIsStoredInBleTable() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(adapter).setEnabled(true)

        browser = BrowserFactoryImpl(app).createBleBrowser().also { it.startDiscovering("test", null) }
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        val deadline = System.currentTimeMillis() + 60_000
        // Idles the main looper until the browser has registered at least one scan callback. The
        // result cannot be delivered before then.
        while (scanner.scanCallbacks.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // parseFromBytes is looked up and invoked by reflection to build a ScanRecord from the raw
        // bytes.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, advertisement("Cam BLE", 64)) as ScanRecord
        // -50 is the RSSI, and the last argument is the timestamp in nanoseconds.
        val result = ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), record, -50, System.nanoTime())
        // 1 is ScanSettings.CALLBACK_TYPE_ALL_MATCHES, passed to every registered callback.
        scanner.scanCallbacks.forEach { it.onScanResult(1, result) }

        var rows = 0
        var name: String? = null
        var battery = 0f
        while (rows == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            // Filtered by macAddress, the query asks only for name and batteryLevel, read by index
            // 0 and 1 in that order.
            app.contentResolver.query(MevoBrowserContentProvider.getUri(app.packageName, MevoBrowserContentProvider.BLE_TABLE),
                arrayOf("name", "batteryLevel"), "macAddress=?", arrayOf("AA:BB:CC:DD:EE:01"), null)!!.use {
                rows = it.count
                if (it.moveToFirst()) { name = it.getString(0); battery = it.getFloat(1) }
            }
        }
        // Exactly one row must exist for this MAC, so the single result was stored once.
        assertEquals(1, rows)
        assertEquals("Cam BLE", name)
        assertEquals(64f, battery, 0f)
    }
}
