package unnamed

import com.annimon.stream.function.Function

/**
 * Maps an address from an mDNS record to the form the camera address keeps: IPv4 as it is,
 * IPv6 in square brackets without a zone, since the interface name is stored beside it.
 */
object AddressMapper : Function<String, String> {
    override fun apply(address: String): String {
        val zone = address.indexOf('%')
        if (zone < 0) return address
        return if (address.startsWith("[")) address.substring(0, zone) + "]" else address.substring(0, zone)
    }
}
