/*
 * Error callback that disposes the held subscription whenever an error arrives.
 */
package unnamed

import io.reactivex.disposables.Disposable

class DisposeOnErrorAction(private val disposable: Disposable) : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
		disposable.dispose()
	}
}
