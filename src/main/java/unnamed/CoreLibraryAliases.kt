package unnamed

// Names under which the app's code refers to RxJava 2 and kotlinx.coroutines types (helpers and plumbing).

typealias BiFunction<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
typealias ActionCompletable = io.reactivex.internal.operators.completable.CompletableFromAction
typealias ChainedSingle<T, R> = io.reactivex.internal.operators.single.SingleFlatMap<T, R>
typealias Flow2<T> = kotlinx.coroutines.flow.Flow<T>
