package unnamed

// reference to a simple function
object ErrorLoggerReference2 : (Throwable) -> Unit {

    /**
     * Only logs the error; it is not rethrown.
     */
    override fun invoke(t: Throwable) {
        Logger.error(t)
    }
}
