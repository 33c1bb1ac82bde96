/*
 * Combines a stats list with only the first capture state through StatsStateMapper; if that state
 * stream completes without emitting, firstOrError fails the result.
 */
package unnamed

import io.reactivex.Observable

class StatsListMapper(
    val statsController: CaptureDurationFormatter,
) : Mapper<List<GoLiveStats>, Observable<List<GoLiveStats>>> {
    override fun apply(stats: List<GoLiveStats>): Observable<List<GoLiveStats>> {
        return statsController.observeCaptureStateUseCase.observe()
            .firstOrError()
            .toObservable()
            .flatMap(StatsStateMapper(this, stats), false, Int.MAX_VALUE)
    }
}
