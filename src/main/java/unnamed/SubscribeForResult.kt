package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Subscribes to a stream of results and hands each one to the handler of its kind; a failed stream
 * is logged.
 */
fun <D : Any, E : Any> Observable<out Resource<D, E>>.subscribeForResult(
    onLoading: () -> Unit,
    onSuccess: (D) -> Unit,
    onError: (E) -> Unit
): Disposable = subscribeBy(
    onError = { Logger.e(it) },
    onNext = {
        @Suppress("UNCHECKED_CAST")
        when (it) {
            is Resource.Loading -> onLoading()
            is Resource.Success<*> -> onSuccess(it.data as D)
            is Resource.Error<*> -> onError(it.error as E)
        }
    }
)
