package unnamed

import java.util.concurrent.Callable

/**
 * Adds the free space of the primary storage, as short text, to the caller's list and returns that same list.
 */
class StatsCallable1(private val formatter: CaptureDurationFormatter, private val stats: List<GoLiveStats>) : Callable<List<GoLiveStats>> {
    override fun call(): List<GoLiveStats> {
        val storage = formatter.systemStorageHelper
        (stats as MutableList).add(GoLiveStats(GoLiveStats.StatType.FREE_SPACE, storage.getAllocatableBytes().bytesToShortString(storage.context)))
        return stats
    }
}
