package com.bridalio.mevo.client.discovery

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import camera.CameraStandIn
import com.bridalio.mevo.client.InMemoryStorage
import com.bridalio.mevo.client.MevoBrowserContentProvider
import com.bridalio.mevo.client.model.Mevo
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import testenv.awaitValue
import java.net.InetAddress

/** Test helpers of the discovery tests: the phone's Wi-Fi network is this machine's loopback interface. */
fun wifiOnLoopback(context: Context) {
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

/** The cameras of the registry's merged table. */
fun mergedCameras(context: Context): List<Mevo> =
    context.contentResolver.query(MevoBrowserContentProvider.getUri(context.packageName, MevoBrowserContentProvider.MERGED_TABLE),
        null, null, null, null)!!.use { cursor ->
        generateSequence { if (cursor.moveToNext()) InMemoryStorage.fromCursor(cursor) else null }.toList()
    }

/** A camera stand-in announced on loopback under a fresh serial ([prefix] and a number), and the discovery service that finds it. */
class LoopbackCamera(prefix: String, name: String? = null) {
    val serial = prefix + System.nanoTime() % 10_000_000_000
    val camera: CameraStandIn = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        name?.let { settings["camera_name"] = it }
        announce()
    }
    val service = Robolectric.buildService(MevoBrowserService::class.java).create()

    /** The app's browser controller (from the graph), bound to the service on the loopback Wi-Fi, browses until [read] gives a value (or 60 s pass); returns it. */
    fun <T> browse(context: Application, read: () -> T?): T? {
        wifiOnLoopback(context)
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, MevoBrowserService::class.java),
            service.get().onBind(Intent(context, MevoBrowserService::class.java)))
        val wrapper = GlobalContext.get().get<MevoBrowserControllerWrapper>()
        wrapper.onCreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        wrapper.onStart()
        var seen: T? = null
        awaitValue(true) { seen = read(); seen != null }
        wrapper.onStop()
        wrapper.destroy()
        return seen
    }

    fun stop() {
        service.destroy()
        camera.stop()
    }
}
