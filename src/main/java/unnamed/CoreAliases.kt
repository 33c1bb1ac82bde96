package unnamed

// Names under which the app's code refers to library types other than Koin's.

typealias Mapper<T, R> = io.reactivex.functions.Function<T, R>
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

// The same states under the name some callers use.
typealias CaptureState2 = CaptureState
