package com.bridalio.mevo.client.model

import com.bridalio.utils.StringUtils

import java.io.Serializable
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

import com.fasterxml.jackson.annotation.JsonIgnore as ComputedProperty

/**
 * This class encapsulates a Mevo camera IP address.
 *
 * Besides the IP information, it optionally stores
 * the IPv6 scope (network interface) information.
 */
data class BaseAddress(
        var port: Int, val address: String, val networkIntf: String) :
    Serializable {

    /**
     * Getter for the `[SquaredAddress]`.
     */
    @get:ComputedProperty
    val addressWithSquares: String
        get() = address

    /**
     * Getter for the [.address], without squared brackets.
     */
    @get:ComputedProperty
    val addressWithoutSquares: String
        get() = if (address.startsWith('[')) {
            val startIndex = 1
            val endIndex = address.length - 1
            address.substring(startIndex, endIndex)
        } else {
            address
        }

    /**
     * Getter for the `[SquaredAddressWithScope]`.
     */
    @get:ComputedProperty
    val addressWithSquaresAndScope: String
        get() {
            val squaredAddressWithScope: String
            if (address.startsWith('[')
                    && !StringUtils.isEmpty(networkIntf)) {
                if (isSelfAssignedIpv6) {
                    squaredAddressWithScope = "[$addressWithoutSquares%$networkIntf]"
                } else {
                    squaredAddressWithScope = addressWithSquares
                }
            } else {
                squaredAddressWithScope = address
            }
            return squaredAddressWithScope
        }

    /**
     * Getter for the `[SquaredAddressWithScopeAndPort]`
     */
    @get:ComputedProperty
    val addressWithSquaresAndScopeAndPort: String
        get() {
            val squaredAddressWithScopeAndPort: String
            if (address.startsWith('[')
                    && !StringUtils.isEmpty(networkIntf)) {
                if (isSelfAssignedIpv6) {
                    squaredAddressWithScopeAndPort = "[$addressWithoutSquares%$networkIntf]:$port"
                } else {
                    squaredAddressWithScopeAndPort = "${addressWithSquares}:$port"
                }
            } else {
                squaredAddressWithScopeAndPort = "$address:$port"
            }
            return squaredAddressWithScopeAndPort
        }

    /**
     * Getter that determines if a valid port has been set.
     */
    @get:ComputedProperty
    val isValid: Boolean
        get() = port > INVALID_PORT

    /**
     * Getter that determines if this is a self-assigned IPv6 address.
     */
    private val isSelfAssignedIpv6: Boolean
        get() = isSelfAssignedIpv6(address)

    companion object {
        /**
         * Prefix that will be used to check if the IP address is
         * IPv4 self-assigned.
         */
        const val IPV4_SS_PREFIX = ""

        /**
         * Prefix that will be used to check if the IPv6 address
         * is self-assigned.
         */
        const val IPV6_SS_PREFIX = ""

        /**
         * Constant port value that is used if no port was specified
         * (the [BaseAddress] is not valid then)
         */
        val INVALID_PORT = -1

        /**
         * Parses an IP address into a [BaseAddress]. IPv6 addresses are
         * put in squared brackets; link-local ones keep their network interface.
         */
        @Throws(UnknownHostException::class)
        fun parse(text: String, defaultPort: Int, defaultInterface: String): BaseAddress {
            val address = InetAddress.getByName(text)
            if (address is Inet6Address) {
                if (address.isLinkLocalAddress) {
                    val netInterface = address.scopedInterface
                    val addressString = address.hostAddress
                    val i6Address = when {
                        addressString.contains('%') -> addressString.split('%')[0]
                        else -> addressString
                    }
                    val rAddress = "[$i6Address]"
                    val networkIntf: String = if (netInterface != null) {
                        netInterface.name
                    } else {
                        defaultInterface
                    }
                    return BaseAddress(defaultPort, rAddress, networkIntf)
                } else {
                    val addressString = address.hostAddress
                    val i6Address = when {
                        addressString.contains('%') -> addressString.split('%')[0]
                        else -> addressString
                    }
                    val rAddress = "[$i6Address]"
                    return BaseAddress(
                            defaultPort, rAddress, "")
                }
            } else {
                val addressString = address.hostAddress
                return BaseAddress(defaultPort, addressString, "")
            }
        }

        /**
         * Checks if the address is a self-assigned IPv4 address.
         *
         * Very simple tests at this time.
         */
        @JvmStatic
        fun isSelfAssignedIpv4(address: String): Boolean {
            return address.startsWith(IPV4_SS_PREFIX)
        }

        /**
         * Checks if the address is a self-assigned IPv6 address.
         *
         * Very simple tests at this time.
         */
        @JvmStatic
        fun isSelfAssignedIpv6(address: String): Boolean {
            return address.startsWith(IPV6_SS_PREFIX) || address.startsWith("")
        }

        /**
         * Runs the self-assigned IPv6 check but always returns false.
         */
        @JvmStatic
        fun isSelfAssignedIpv6AndAndroidM(address: String): Boolean {
            isSelfAssignedIpv6(address)
            return false
        }
    }
}
