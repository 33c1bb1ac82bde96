package unnamed

// Names under which the app's code refers to RxJava 2 and kotlinx.coroutines types (helpers and plumbing).

typealias BiFunction<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
typealias ActionCompletable = io.reactivex.internal.operators.completable.CompletableFromAction
typealias ChainedSingle<T, R> = io.reactivex.internal.operators.single.SingleFlatMap<T, R>
typealias Flow2<T> = kotlinx.coroutines.flow.Flow<T>
typealias Predicate<T> = io.reactivex.functions.Predicate<T>
typealias Filter<T> = io.reactivex.functions.Predicate<T>
typealias ObservableDestinationSource<T> = io.reactivex.ObservableOnSubscribe<T>
typealias SingleSource2<T> = io.reactivex.SingleOnSubscribe<T>
typealias SingleFromCallable<T> = io.reactivex.internal.operators.single.SingleFromCallable<T>
typealias EmptyObservable = io.reactivex.internal.operators.observable.ObservableEmpty
typealias RxCallAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

// One provider of coroutine dispatchers, under the name some factories use.
typealias CoroutineDispatcherProvider = DispatcherProvider
typealias JustSingle<T> = io.reactivex.internal.operators.single.SingleJust<T>
typealias ErrorSingle<T> = io.reactivex.internal.operators.single.SingleError<T>
typealias ErrorObservable<T> = io.reactivex.internal.operators.observable.ObservableError<T>
