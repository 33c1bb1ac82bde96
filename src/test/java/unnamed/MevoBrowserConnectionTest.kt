package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.InMemoryStorage
import com.bridalio.mevo.client.MevoBrowserContentProvider
import com.bridalio.mevo.client.discovery.MevoBrowserService
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.InetAddress

/** The camera list's discovery client binds the service, sends its settings, and the stand-in camera is found. */
@RunWith(RobolectricTestRunner::class)
class MevoBrowserConnectionTest {

    private val serial = "MC" + System.nanoTime() % 10_000_000_000
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        announce()
    }
    private val context: Context = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(MevoBrowserService::class.java).create()
    private val connection = MevoBrowserConnection(context, DevSettingsSource(DevSettingsRepository(context)), BleMacStore(context))

    @After
    fun stop() {
        connection.disconnect(true)
        service.destroy()
        camera.stop()
    }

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

    private fun mergedSerials(): List<String> =
        context.contentResolver.query(MevoBrowserContentProvider.getUri(context.packageName, MevoBrowserContentProvider.MERGED_TABLE),
            null, null, null, null)!!.use { cursor ->
            generateSequence { if (cursor.moveToNext()) InMemoryStorage.fromCursor(cursor).serialNumber else null }.toList()
        }

    @Test
    fun boundClientStartsDiscovery() {
        wifiOnLoopback()
        // Binding reaches the real service's binder, as the system would hand it over.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(context, MevoBrowserService::class.java),
            service.get().onBind(Intent(context, MevoBrowserService::class.java)))

        connection.bindToService()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("settings were not sent to the service", connection.initSent)

        val deadline = System.currentTimeMillis() + 20_000
        while (serial !in mergedSerials() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue("stand-in camera not discovered", serial in mergedSerials())

        connection.stopDiscovery()
        assertFalse(connection.initSent)
    }
}
