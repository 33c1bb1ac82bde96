/*
 * Shorter names for RxJava 2 types; each alias is the same type, so values pass between the names
 * without conversion.
 */
package unnamed

// Names that stand for RxJava 2 / RxAndroid classes.

typealias RxAction = io.reactivex.functions.Action
typealias RxConsumer<T> = io.reactivex.functions.Consumer<T>
typealias RxFunctions = io.reactivex.internal.functions.Functions
typealias EmitterSource<T> = io.reactivex.SingleOnSubscribe<T>
/**
 * RxObservable is a Flowable, so it carries backpressure.
 */
typealias RxObservable<T> = io.reactivex.Flowable<T>
typealias RxFunction<T, R> = io.reactivex.functions.Function<T, R>
typealias RxEmitterSource = io.reactivex.CompletableOnSubscribe
typealias RxEmitter = io.reactivex.CompletableEmitter
