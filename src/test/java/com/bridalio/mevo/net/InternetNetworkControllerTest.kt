/*
 * Drives InternetNetworkController under Robolectric's ConnectivityManager shadow. One test feeds
 * a validated Wi-Fi network through the callbacks the controller has registered, then checks both
 * the reported internet state and the network bound to the process. The other checks that a
 * controller that knows no network fails its single with NoNetworkWithInternetException. The
 * holder and the subscription are set up before the callbacks fire, because the test invokes only
 * the callbacks registered at that moment.
 */
package com.bridalio.mevo.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class InternetNetworkControllerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(ConnectivityManager::class.java)!!

    /**
     * Builds capabilities for one transport type. A validated network also gets INTERNET and
     * VALIDATED, while an unvalidated one carries only its transport.
     */
    private fun capabilities(transport: Int, validated: Boolean) = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addTransportType(transport)
        if (validated) {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    }

    @Test
    fun validatedWifiIsBoundAndReportedAsInternet() {
        val controller = InternetNetworkController(context)
        controller.addHolder(this)
        // Subscribed before the network appears so the test records the starting value as well as
        // the later one.
        val reports = controller.observeInternetConnection().test()
        val wifi: Network = ShadowNetwork.newInstance(7)
        val wifiCapabilities = capabilities(NetworkCapabilities.TRANSPORT_WIFI, true)
        // Stored in the shadow so that a query of the manager for this network returns the same
        // capabilities the callback is given.
        shadowOf(manager).setNetworkCapabilities(wifi, wifiCapabilities)

        // The system reports the Wi-Fi network to the callback the controller registered.
        shadowOf(manager).networkCallbacks.forEach {
            it.onAvailable(wifi)
            it.onCapabilitiesChanged(wifi, wifiCapabilities)
        }

        // false is the value before the network is known; true follows once validated Wi-Fi
        // capabilities are reported.
        reports.assertValues(false, true)
        assertEquals(wifi, manager.boundNetworkForProcess)
    }

    @Test
    fun noKnownNetworkFailsWithNoInternet() {
        // No callback has been fired on this controller, so it has no network to hand to the
        // block.
        InternetNetworkController(context).singleWithInternetNetwork { Single.just(it) }
            .test()
            .assertError(NoNetworkWithInternetException::class.java)
    }
}
