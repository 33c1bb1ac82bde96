package unnamed

import com.annimon.stream.function.Predicate

/**
 * Keeps addresses that are not empty.
 */
object AddressFilterA : Predicate<String> {
    override fun test(address: String): Boolean = address.isNotEmpty()
}
