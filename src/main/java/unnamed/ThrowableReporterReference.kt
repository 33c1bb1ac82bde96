package unnamed

/**
 * Throwable handler that passes each error to Logger.e.
 */
object ThrowableReporterReference : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.e(it)
    }
}
