package unnamed

/**
 * Throwable handler that passes each error to Logger.e.
 */
object ThrowableReporter3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.e(it)
    }
}
