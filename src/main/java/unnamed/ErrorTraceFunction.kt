package unnamed

/**
 * Function object that logs a throwable via Logger.e and returns Unit.
 */
object ErrorTraceFunction : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Logger.e(it)
}
