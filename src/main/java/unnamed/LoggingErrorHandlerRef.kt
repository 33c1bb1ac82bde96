/*
 * Error callback that passes each received throwable to Logger.e and does nothing else.
 */
package unnamed

object LoggingErrorHandlerRef : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Logger.e(it)
    }

}
