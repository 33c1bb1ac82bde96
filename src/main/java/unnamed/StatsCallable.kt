package unnamed

import java.io.File
import java.util.concurrent.Callable

/**
 * Adds the stream's and the recording's "duration/bitrate" to a copy of the caller's list (the
 * stats binding splits the value at the file separator).
 */
class StatsCallable(private val formatter: CaptureDurationFormatter, private val stats: List<GoLiveStats>) : Callable<List<GoLiveStats>> {
    override fun call(): List<GoLiveStats> {
        val mixer = formatter.multicamMixer
        val bitrates = mixer.getGoLiveStats()
        return stats + listOf(
            GoLiveStats(GoLiveStats.StatType.DURATION_OUTPUT_BITRATE_STREAM,
                formatter.formatDuration(mixer.getStreamDurationMillis()) + File.separator + bitrates.streamOutputBitrateKbps),
            GoLiveStats(GoLiveStats.StatType.DURATION_OUTPUT_BITRATE_RECORD,
                formatter.formatDuration(mixer.getRecordDurationMillis()) + File.separator + bitrates.recordOutputBitrateKbps)
        )
    }
}
