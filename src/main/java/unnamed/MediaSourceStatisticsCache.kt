/*
 * Keeps the latest statistics for each mixer input, updated from the mixer's statistics stream.
 * Subscribers to getAll receive a snapshot list of every cached entry after each event.
 */
package unnamed

import com.ralvalix.ce.MediaSourceStatistics
import com.ralvalix.ce.MulticamMixer
import io.reactivex.Observable

class MediaSourceStatisticsCache(val multicamMixer: MulticamMixer) : SourceRepository {
    private val statisticsByInput = mutableMapOf<Int,MediaSourceStatistics>()
    /**
     * share() gives one upstream subscription, so the map update runs once per event however many
     * subscribers there are. It runs only while someone is subscribed.
     */
    private val statisticsObservable = multicamMixer.sourceStatisticsSubject.doOnNext {
        // A new entry is created the first time an input id appears, then updated in place.
        if (!statisticsByInput.containsKey(it.inputId)) statisticsByInput[it.inputId] = MediaSourceStatistics()
        statisticsByInput[it.inputId]?.updateFrom(it)
    }.share()

    override fun getAll(): Observable<List<MediaSourceStatistics>> = statisticsObservable.map {statisticsByInput.values.toList()}
    override fun clearInput(value: String) {
        // Matching keys are collected from a filtered copy first, so removal never changes the map
        // being iterated.
        statisticsByInput.filter {
            it.value.inputKey == value
        }.keys.toList().forEach {
            statisticsByInput.remove(it)
        }
    }

}
