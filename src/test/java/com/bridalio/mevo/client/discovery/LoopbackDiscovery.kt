package com.bridalio.mevo.client.discovery

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.bridalio.mevo.client.InMemoryStorage
import com.bridalio.mevo.client.MevoBrowserContentProvider
import com.bridalio.mevo.client.model.Mevo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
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
