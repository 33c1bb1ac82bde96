package unnamed

import timber.log.Timber

object ErrorLogReference2 : Function1<Throwable, Unit> {
    /**
     * Same forwarding as ThrowableLogReference: each throwable goes to Timber.e.
     */
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }

}
