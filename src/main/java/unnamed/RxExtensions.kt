/*
 * Extension functions that set Rx threading: subscribeOnIo moves subscription to the IO scheduler,
 * observeOnMain moves delivery to the Android main thread, and applySchedulers chains both.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Schedulers of the app's Rx chains: work on the IO pool, results on the main thread.

fun Completable.subscribeOnIo(): Completable = subscribeOn(Schedulers.io())
fun <T> Observable<T>.subscribeOnIo(): Observable<T> = subscribeOn(Schedulers.io())
/**
 * The T : Any bound matches RxJava 2's rule that a Single never emits null.
 */
fun <T : Any> Single<T>.subscribeOnIo(): Single<T> = subscribeOn(Schedulers.io())

/**
 * Call at the end of a chain: operators added after observeOnMain also run on the main thread.
 */
fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())
fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.applySchedulers(): Completable = subscribeOnIo().observeOnMain()
fun <T> Observable<T>.applySchedulers(): Observable<T> = subscribeOnIo().observeOnMain()
fun <T : Any> Single<T>.applySchedulers(): Single<T> = subscribeOnIo().observeOnMain()
