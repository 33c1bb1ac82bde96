package com.bridalio.mevo.client.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Convenience class that will contain all IP address information
 * related to a Mevo camera.
 */
open class BaseMevoAddresses : Serializable {

    var ipAddresses = ArrayList<BaseAddress>()

    /**
     * Adds a [BaseAddress] item.
     */
    fun addIpAddress(ipAddress: BaseAddress) {
        ipAddresses.add(ipAddress)
    }

    /**
     * Add an IP address to this class.
     */
    fun addIpAddress(ipAddress: String, networkInterface: String, port: Int) {
        ipAddresses.add(BaseAddress(port, ipAddress, networkInterface))
    }

    /**
     * Main access point to the base address for the current [BaseMevoAddresses].
     */
    val baseAddress: BaseAddress
        get() = if (ipAddresses.size < 1) {
            BaseAddress(BaseAddress.INVALID_PORT, "", "")
        } else ipAddresses[0]

    /**
     * Access point for the IP address as [String] object for the [BaseMevoAddresses].
     */
    val ipAddress: String
        get() {
            return baseAddress.address
        }

    /**
     * Allows access to the port of the first [BaseAddress].
     */
    val port: Int
        get() {
            if (ipAddresses.size < 1) {
                return 0
            } else {
                return ipAddresses[0].port
            }
        }

    fun clearIpAddresses() {
        ipAddresses.clear()
    }
}
