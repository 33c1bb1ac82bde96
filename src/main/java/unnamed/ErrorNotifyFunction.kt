package unnamed

/**
 * Error handler that logs the throwable through Logger.e, returning Unit.
 */
object ErrorNotifyFunction : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Logger.e(it)
}
