package com.bridalio.mevo.client.discovery

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import camera.CameraStandIn
import com.bridalio.mevo.client.InMemoryStorage
import com.bridalio.mevo.client.MevoBrowserContentProvider
import com.bridalio.mevo.client.model.Mevo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.InetAddress

/** The camera stand-in announces itself over mDNS; the app's Wi-Fi browser finds it and it lands in the camera registry. */
@RunWith(RobolectricTestRunner::class)
class WifiDiscoveryStandInTest {

    // A serial of its own: other stand-ins on this machine announce on the same loopback.
    private val serial = "SI" + System.nanoTime() % 10_000_000_000
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        announce()
    }
    private val context: Context = RuntimeEnvironment.getApplication()
    private var browser: Browser? = null

    @After
    fun stop() {
        browser?.stopDiscovering("test")?.blockingAwait()
        camera.stop()
    }

    /** The phone's Wi-Fi network is this machine's loopback interface. */
    private fun wifiOnLoopback() {
        val manager = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        manager.clearAllNetworks()
        val network = ShadowNetwork.newInstance(1)
        manager.addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        manager.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        manager.setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addLinkAddress(LinkAddress(InetAddress.getLoopbackAddress(), 8))
        })
    }

    private fun mergedCameras(): List<Mevo> =
        context.contentResolver.query(MevoBrowserContentProvider.getUri(context.packageName, MevoBrowserContentProvider.MERGED_TABLE),
            null, null, null, null)!!.use { cursor ->
            generateSequence { if (cursor.moveToNext()) InMemoryStorage.fromCursor(cursor) else null }.toList()
        }

    @Test
    fun announcedCameraIsFoundAndMerged() {
        wifiOnLoopback()
        browser = BrowserFactoryImpl(context).createWifiBrowser(false).also { it.startDiscovering("test", null) }

        var found: Mevo? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (found == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(200)
            found = mergedCameras().firstOrNull { it.serialNumber == serial }
        }

        assertNotNull("stand-in camera not discovered", found)
        assertEquals("Stand-in camera", found!!.name)
        assertEquals("127.0.0.1", found.ipAddress)
        assertEquals(camera.port, found.port)
    }
}
