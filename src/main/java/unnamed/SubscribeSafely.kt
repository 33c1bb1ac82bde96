package unnamed

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Subscribes so that an error goes to [onError] (logged by default) rather than to Rx's global
 * error handler.
 */
fun Completable.subscribeSafely(onError: (Throwable) -> Unit = Logger::e): Disposable =
    subscribe({}, onError)
