package unnamed

import timber.log.Timber

object ThrowableLogReference : Function1<Throwable, Unit> {
    /**
     * Forwards every throwable to Timber.e and returns nothing.
     */
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
