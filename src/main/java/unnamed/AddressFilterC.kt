package unnamed

import com.annimon.stream.function.Predicate

/**
 * Drops the unspecified and broadcast IPv4 addresses, which no camera can be reached at.
 */
object AddressFilterC : Predicate<String> {
    override fun test(address: String): Boolean = address != "0.0.0.0" && address != "255.255.255.255"
}
