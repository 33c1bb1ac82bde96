package unnamed

import com.annimon.stream.function.Predicate
import com.bridalio.mevo.client.discovery.wifi.WifiMevoParser

/**
 * Keeps only IPv6 addresses (in square brackets) when WifiMevoParser.IPV6_ONLY is set, every
 * address otherwise.
 */
object AddressFilterB : Predicate<String> {
    override fun test(address: String): Boolean = !WifiMevoParser.IPV6_ONLY || address.startsWith("[")
}
