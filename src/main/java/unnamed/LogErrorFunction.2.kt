package unnamed

import timber.log.Timber

/**
 * Error handler that only logs through Timber; the error is not rethrown.
 */
object LogErrorFunction : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1)
    }
}
