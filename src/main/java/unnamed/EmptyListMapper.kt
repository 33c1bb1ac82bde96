/*
 * Maps any Long to a new, empty, mutable list of GoLiveStats.
 */
package unnamed

import io.reactivex.functions.Function

object EmptyListMapper : Function<Long, List<GoLiveStats>> {
    override fun apply(t: Long) = ArrayList<GoLiveStats>()
}
