package unnamed

/**
 * Error callback that passes the throwable to Logger.e and returns Unit.
 */
object ErrorLogFunction4 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Logger.e(it)
}
