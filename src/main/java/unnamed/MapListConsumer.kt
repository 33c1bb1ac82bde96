/*
 * Turns a list of pairs into a map and sets that map as the capture states.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class MapListConsumer<T>(val owner: StopRecordingForAllMevosFunction) : Consumer<T> {
    override fun accept(t: T) {
        // If two pairs share a first value, toMap keeps the later one.
        val map = (t as List<Pair<*, *>>)
            .toMap()
        owner.holder.captureStateRepository.setCaptureStates(map)
    }
}
