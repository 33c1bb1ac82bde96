/*
 * Picks the broadcast whose id equals targetName; throws NoSuchElementException when none matches.
 */
package unnamed

import io.reactivex.functions.Function

class NameMatcher3(private val targetName: String)
    : Function<List<LiveBroadcast>, LiveBroadcast> {
    override fun apply(list: List<LiveBroadcast>) = list.first { it.id == targetName }
}
