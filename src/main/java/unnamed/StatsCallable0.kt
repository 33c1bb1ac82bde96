package unnamed

import java.util.concurrent.Callable

/**
 * Adds the mixer's total input bitrate to the caller's list and returns that same list.
 */
class StatsCallable0(private val formatter: CaptureDurationFormatter, private val stats: List<GoLiveStats>) : Callable<List<GoLiveStats>> {
    override fun call(): List<GoLiveStats> {
        (stats as MutableList).add(GoLiveStats(GoLiveStats.StatType.INPUT_BITRATE, formatter.multicamMixer.getInputStats().inputBitrateTotal))
        return stats
    }
}
