package unnamed

import io.reactivex.Observable

class StatsStateMapper<T,R>(val owner: StatsListMapper, val stats:List<T>): Function<CaptureState, Observable<*>> {

    override fun apply(state: CaptureState): Observable<*> {
        // Only an active capture re-queries the controller; any other state re-emits the given
        // stats unchanged.
        return if (state == CaptureState.ACTIVE) {
            DeferredObservable(StatsCallable(owner.statsController, stats))
        } else {
            Observable.just(stats)
        }
    }
}
