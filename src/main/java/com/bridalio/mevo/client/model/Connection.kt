package com.bridalio.mevo.client.model

import com.bridalio.utils.BitMaskUtils

import java.io.Serializable

/**
 * Class that models the flags and their combinations
 * that describe connection types that a Mevo camera has.
 */
class Connection(var flags: Int = NONE) : Serializable {
    val isNotInitialized: Boolean
        get() = flags == NONE

    /**
     * Check if Ethernet interface is set
     * @return true if set, false otherwise
     */
    fun hasEthernet(): Boolean {
        return BitMaskUtils.checkFlag(flags, ETHERNET)
    }

    /**
     * Check if station interface (WiFi client) is set
     * @return true if set, false otherwise
     */
    fun hasSta(): Boolean {
        return BitMaskUtils.checkFlag(flags, STA)
    }

    /**
     * Check if access point interface (WiFi server) is set
     * @return true if set, false otherwise
     */
    fun hasAp(): Boolean {
        return BitMaskUtils.checkFlag(flags, AP)
    }

    /**
     * Check if LTE interface is set
     * @return true if set, false otherwise
     */
    fun hasLte(): Boolean {
        return BitMaskUtils.checkFlag(flags, LTE)
    }

    /**
     * Check if Mevo has only AP connection set
     * @return true if set, false otherwise
     */
    fun hasApOnly(): Boolean = hasAp() && !hasLte() && !hasEthernet()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Connection
        return flags == other.flags
    }

    override fun hashCode(): Int {
        return flags
    }

    override fun toString(): String{
        return "Connection(flags=$flags)"
    }

    companion object {
        /**
         * Connection flags for the type of [Connection]
         * that a Mevo camera has.
         */
        const val NONE = 0
        const val ETHERNET = 1 shl 0
        const val STA = 1 shl 1
        const val AP = 1 shl 2
        const val LTE = 1 shl 3
        const val HAS_INTERNET = 1 shl 4
    }
}
