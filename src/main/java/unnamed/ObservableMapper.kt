package unnamed

class ObservableMapper(
        val kind: Int,
        val source: Any
) : Mapper<List<*>, DeferredObservable> {
    override fun apply(values: List<*>): DeferredObservable {
        // kind selects which stats callable the observable is built from
        val observable = when (kind) {
            0 -> StatsCallable0(source as CaptureDurationFormatter, values)
            1 -> StatsCallable1(source as CaptureDurationFormatter, values)
            2 -> StatsCallable2(source as CaptureDurationFormatter, values)
            else -> throw NullPointerException()
        }
        // Wrapping delays the callable until something subscribes.
        return DeferredObservable(observable)
    }
}
