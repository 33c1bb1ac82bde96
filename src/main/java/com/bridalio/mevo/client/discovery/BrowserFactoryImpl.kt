/*
 * Builds each browser with a new repository bound to the given context; the choice between the two
 * Wi-Fi browser kinds is made on each call.
 */
package com.bridalio.mevo.client.discovery

import android.content.Context
import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.client.discovery.ble.BleBrowser
import com.bridalio.mevo.client.discovery.repository.BleMevoRepositoryImpl
import com.bridalio.mevo.client.discovery.repository.WifiMevoRepositoryImpl
import com.bridalio.mevo.client.discovery.wifi.NsdWifiBrowser
import com.bridalio.mevo.client.discovery.wifi.WifiBrowser

/**
 * Makes the BLE browser and the Wi-Fi browser (NsdManager or JmDNS) over the camera registry.
 */
class BrowserFactoryImpl(private val context: Context) : BrowserFactory {

    /**
     * Each call returns a new browser with its own repository instance.
     */
    override fun createBleBrowser(): Browser = BleBrowser(context, BleMevoRepositoryImpl(context))

    override fun createWifiBrowser(useNsd: Boolean): Browser =
        if (useNsd) {
            // The NSD browser is the only one that also gets a ConnectionUtils.
            NsdWifiBrowser(context, WifiMevoRepositoryImpl(context), ConnectionUtils(context))
        } else {
            WifiBrowser(context, WifiMevoRepositoryImpl(context))
        }
}
