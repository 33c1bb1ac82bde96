package com.bridalio.mevo.client.discovery

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.os.Parcel
import camera.CameraStandIn
import com.bridalio.mevo.client.InMemoryStorage
import com.bridalio.mevo.client.MevoBrowserContentProvider
import org.junit.After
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
import unnamed.CoroutineLaunchUtils
import unnamed.MainThreadScheduler
import java.net.InetAddress

/** A client binds the discovery service and sends "start": the service's browsers find the announced stand-in camera. */
@RunWith(RobolectricTestRunner::class)
class MevoBrowserServiceTest {

    private val serial = "SV" + System.nanoTime() % 10_000_000_000
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        announce()
    }
    private val context: Context = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(MevoBrowserService::class.java).create()

    @After
    fun stop() {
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
    fun startTransactionDiscoversStandInCamera() {
        wifiOnLoopback()
        assertTrue(CoroutineLaunchUtils.defaultScheduler === MainThreadScheduler.main)
        val binder = service.get().onBind(Intent(context, MevoBrowserService::class.java))!!
        binder.transact(MevoBrowserService.ACTION_START, Parcel.obtain().apply { writeInt(0); setDataPosition(0) }, Parcel.obtain(), 0)

        val deadline = System.currentTimeMillis() + 20_000
        while (serial !in mergedSerials() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue("stand-in camera not discovered through the service", serial in mergedSerials())

        binder.transact(MevoBrowserService.ACTION_STOP, Parcel.obtain(), Parcel.obtain(), 0)
    }
}
