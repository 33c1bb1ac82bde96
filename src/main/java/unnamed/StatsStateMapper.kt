/*
 * When capture is active, emits stats that StatsCallable computes on subscription; in any other
 * state, emits the given stats list unchanged.
 */
package unnamed

import io.reactivex.Observable

class StatsStateMapper(val owner: StatsListMapper, val stats: List<GoLiveStats>): Mapper<CaptureState, Observable<List<GoLiveStats>>> {

    override fun apply(state: CaptureState): Observable<List<GoLiveStats>> {
        return if (state == CaptureState.ACTIVE) {
            Observable.fromCallable(StatsCallable(owner.statsController, stats))
        } else {
            Observable.just(stats)
        }
    }
}
