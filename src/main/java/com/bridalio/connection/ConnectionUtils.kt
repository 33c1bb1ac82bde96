/*
 * Finds the device's Wi-Fi, Wi-Fi peer-to-peer and Ethernet networks through ConnectivityManager
 * by testing each network's transport and capabilities. It then reads their link properties to get
 * IP addresses and interface names. Every network property rescans all networks on each access.
 * Each address property passes its network to getAllInetAddresses, keeps only IPv4 or only IPv6
 * entries and logs each one. A missing service, network or name yields an empty list, an empty
 * string, 0 or null instead of an exception.
 */
package com.bridalio.connection

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.util.Log

import com.bridalio.utils.StringUtils

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException

class ConnectionUtils(val context: Context) {

    /**
     * The cast is nullable, so each lookup below checks this value and returns an empty or null
     * result when the service is unavailable.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    @SuppressLint("MissingPermission")
    fun getAllInetAddresses(network: Network?): List<InetAddress> {
        val manager = connectivityManager
        // A null network, as given when a transport has no current match, returns an empty list,
        // as do missing link properties.
        return if (manager == null || network == null)
            emptyList()
        else
            manager.getLinkProperties(network)?.linkAddresses
                ?.map { it.address }
                ?: emptyList()
    }

    /**
     * Joins Wi-Fi, Wi-Fi P2P and Ethernet addresses in that order, both IPv4 and IPv6, without
     * removing duplicates.
     */
    val allIpAddresses: List<InetAddress>
        get() = (getAllInetAddresses(wifiNetwork)
                + getAllInetAddresses(wifiApNetwork)
                + getAllInetAddresses(ethernetNetwork))

    val ethernetIpv4Addresses: List<Inet4Address>
        get() = getAllInetAddresses(ethernetNetwork)
            .filterIsInstance<Inet4Address>()
            .onEach { address ->
            if (LOGS_ENABLED) log("Ethernet ipv4: ${address.hostAddress}")
        }
    val ethernetIpv6Addresses: List<Inet6Address>
        get() = getAllInetAddresses(ethernetNetwork)
            .filterIsInstance<Inet6Address>()
            .onEach { address ->
                if (LOGS_ENABLED) log("Ethernet ipv6: ${address.hostAddress}")
            }

    val ethernetNetwork: Network?
        get() = getNetwork { capabilities ->
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }

    /**
     * Returns 0 when the network, its interface name or the matching java.net interface is
     * missing.
     */
    fun getNetworkIndex(network: Network?): Int = getNetworkInterface(network)?.index ?: 0

    /**
     * Returns the first network in allNetworks order whose capabilities pass the predicate.
     * Networks whose capabilities can't be read are skipped, and later matches are ignored.
     */
    fun getNetwork(capabilitiesPredicate: (NetworkCapabilities) -> Boolean): Network? {
        val manager = connectivityManager ?: return null
        manager.allNetworks?.forEach { network ->
            val capabilities = manager.getNetworkCapabilities(network) ?: return@forEach
            if (capabilitiesPredicate(capabilities)) {
                return network
            }
        }
        return null
    }

    /**
     * Compares the given name with each network's link-properties interface name and returns the
     * first equal one. Networks without link properties never match.
     */
    fun getNetwork(interfaceName: String): Network? {
        val connectivityManager = connectivityManager ?: return null
        connectivityManager.allNetworks?.forEach { network ->
            val properties = connectivityManager.getLinkProperties(network)
            if (interfaceName == properties?.interfaceName) {
                return network
            }
        }
        return null
    }

    @SuppressLint("MissingPermission")
    fun getNetworkInterface(network: Network?): NetworkInterface? {
        network ?: return null
        // Resolves the Network to an interface name through its link properties, then the
        // companion looks that name up among java.net interfaces.
        val interfaceName = connectivityManager?.getLinkProperties(network)?.interfaceName
        return interfaceName?.let {
            Companion.getNetworkInterface(it)
        }
    }


    fun getNetworkInterfaceName(network: Network?): String {
        connectivityManager?.apply {
            getLinkProperties(network)?.interfaceName?.let {
                return it
            }
        }
        return ""
    }

    val wifiApIpv4Addresses: List<Inet4Address>
        get() = getAllInetAddresses(wifiApNetwork)
            .filterIsInstance<Inet4Address>()
            .onEach { address ->
                if (LOGS_ENABLED) log("Wi-Fi AP ipv4: ${address.hostAddress}")
            }

    val wifiApIpv6Addresses: List<Inet6Address>
        get() = getAllInetAddresses(wifiApNetwork)
            .filterIsInstance<Inet6Address>()
            .onEach { address ->
                if (LOGS_ENABLED) log("Wi-Fi AP ipv6: ${address.hostAddress}")
            }

    /**
     * Requires the WIFI_P2P capability. wifiNetwork requires its absence on the same transport, so
     * the two never select the same network.
     */
    val wifiApNetwork: Network?
        get() = getNetwork { capabilities ->
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)
        }

    val wifiIpv4Addresses: List<Inet4Address>
        get() = getAllInetAddresses(wifiNetwork)
            .filterIsInstance<Inet4Address>()
            .onEach { address ->
                if (LOGS_ENABLED) log("Wi-Fi ipv4: ${address.hostAddress}")
            }

    val wifiIpv6Addresses: List<Inet6Address>
        get() = getAllInetAddresses(wifiNetwork)
            .filterIsInstance<Inet6Address>().onEach { address ->
                if (LOGS_ENABLED) log("Wi-Fi ipv6: ${address.hostAddress}")
            }

    val wifiNetwork: Network?
        get() = getNetwork { capabilities ->
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    && !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)
        }
    /**
     * Repeats the wifiNetwork predicate inline rather than reading wifiNetwork, then returns the
     * interface name, or an empty string.
     */
    val wifiNetworkInterfaceName: String
        get() {
            val manager = connectivityManager
            val network = getNetwork { capabilities ->
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)
            }
            val properties = manager?.getLinkProperties(network)
            return properties?.interfaceName ?: ""
        }

    companion object {
        /**
         * Turning this off silences both the per-address logging in the properties and the error
         * log in the interface lookup.
         */
        private const val LOGS_ENABLED = true
        private fun log(message: String) {
            if (LOGS_ENABLED) Log.d(ConnectionUtils::class.java.simpleName, message)
        }

        private fun logE(message: String?, error: Throwable) {
            if (LOGS_ENABLED) Log.e(ConnectionUtils::class.java.simpleName, message ?: "", error)
        }

        @JvmStatic
        private fun removeQuotes(ssid: String?): String? {
            // Example: a 5-character value, Net wrapped in double quotes, becomes Net. A single
            // quote character is returned unchanged because the length must be at least 2.
            if (ssid != null && ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                return ssid.substring(1, ssid.length - 1)
            }
            return ssid
        }

        @JvmStatic
        fun getCurrentSsid(context: Context): String? {
            val manager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return removeQuotes(manager.connectionInfo.ssid)
        }

        fun getNetworkInterface(interfaceName: String): NetworkInterface? {
            if (TextUtils.isEmpty(interfaceName)) {
                return null
            }
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    // Accepts a match on either the name or the display name and returns the first
                    // interface in enumeration order that matches.
                    if (StringUtils.equals(interfaceName, networkInterface.name)
                        || StringUtils.equals(interfaceName, networkInterface.displayName)
                    ) {
                        return networkInterface
                    }
                }
            } catch (e: SocketException) {
                // An enumeration failure is logged and treated as not found, so the caller gets
                // null.
                logE(e.message, e)
            }
            return null
        }
    }
}
