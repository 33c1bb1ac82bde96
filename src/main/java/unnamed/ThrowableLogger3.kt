package unnamed

/**
 * Passes every throwable it receives to Logger.e.
 */
object ThrowableLogger3 : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Logger.e(throwable)
    }
}
