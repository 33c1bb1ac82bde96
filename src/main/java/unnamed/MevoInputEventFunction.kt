/*
 * Keeps per-input drop counts for stream-health reporting. InputAdded records a snapshot of the
 * input's current total drops, using 0 when it has no statistics yet.
 */
package unnamed

import kotlin.Unit

class MevoInputEventFunction(
    private val streamAnalyticsReporter: StreamAnalyticsReporter
) : Function1<MevoInputEvent, Unit> {

    override fun invoke(event: MevoInputEvent) {
        val streamHealthCalc = streamAnalyticsReporter.streamHealthCalc
        when (event) {
            is MevoInputEvent.InputAdded -> {
                val statistics = streamHealthCalc.statisticsByInput[event.inputId]
                streamHealthCalc.startSnapshots.add(
                    InputSnapshot(
                        event.inputId,
                        statistics?.totalDrops ?: 0L
                    )
                )
            }
            is MevoInputEvent.InputRemoved -> {
                // Takes the first snapshot with this input id; a removal with no matching snapshot
                // records nothing.
                val snapshot = streamHealthCalc.startSnapshots.find { it.inputId == event.inputId }
                if (snapshot != null) {
                    val statistics = streamHealthCalc.statisticsByInput[event.inputId]
                    // Drops are measured from the snapshot, so a snapshot taken at 40 and a
                    // current total of 55 give 15; duration is the milliseconds since
                    // snapshot.startTime.
                    val drops = (statistics?.totalDrops ?: 0L) - snapshot.drops
                    val duration = System.currentTimeMillis() - snapshot.startTime
                    streamHealthCalc.drops.add(InputDrop(event.inputId, drops, duration))
                }
            }
        }
    }
}
