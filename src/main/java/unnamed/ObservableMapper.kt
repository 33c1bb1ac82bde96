/*
 * Wraps a stats list in an Observable that runs one of three callables. The callable is chosen by
 * kind and receives the source cast to CaptureDurationFormatter.
 */
package unnamed

import io.reactivex.Observable

class ObservableMapper(
        val kind: Int,
        val source: Any
) : Mapper<List<GoLiveStats>, Observable<List<GoLiveStats>>> {
    override fun apply(values: List<GoLiveStats>): Observable<List<GoLiveStats>> {
        // kind selects which stats callable the observable is built from
        val observable = when (kind) {
            0 -> StatsCallable0(source as CaptureDurationFormatter, values)
            1 -> StatsCallable1(source as CaptureDurationFormatter, values)
            2 -> CpuStatsTask<Any>(source as CaptureDurationFormatter, values) as java.util.concurrent.Callable<List<GoLiveStats>>
            else -> throw NullPointerException()
        }
        // fromCallable defers the work until subscription and emits its result once.
        return Observable.fromCallable(observable)
    }
}
