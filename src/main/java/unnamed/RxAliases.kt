package unnamed

// Names that stand for RxJava 2 / RxAndroid classes.

typealias mw5 = io.reactivex.schedulers.Schedulers
typealias cm5 = io.reactivex.android.schedulers.AndroidSchedulers
typealias rm5<T, R> = io.reactivex.functions.Function<T, R>
typealias nm5<T> = io.reactivex.functions.Consumer<T>
typealias im5 = io.reactivex.functions.Action
typealias km5<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
typealias om5<T1, T2, T3, R> = io.reactivex.functions.Function3<T1, T2, T3, R>
typealias bm5<T> = io.reactivex.SingleOnSubscribe<T>
typealias bn5 = io.reactivex.internal.functions.Functions
typealias lp5 = io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
typealias eo5 = io.reactivex.internal.operators.completable.CompletableFromAction
typealias qn5<T> = io.reactivex.internal.observers.BlockingMultiObserver<T>
typealias RxAction = io.reactivex.functions.Action
typealias RxConsumer<T> = io.reactivex.functions.Consumer<T>
typealias RxFunctions = io.reactivex.internal.functions.Functions
typealias EmitterSource<T> = io.reactivex.SingleOnSubscribe<T>
typealias RxObservable<T> = io.reactivex.Flowable<T>
typealias RxFunction<T, R> = io.reactivex.functions.Function<T, R>
typealias RxEmitterSource = io.reactivex.CompletableOnSubscribe
typealias RxEmitter = io.reactivex.CompletableEmitter
