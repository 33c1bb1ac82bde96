/*
 * Error callback that passes each throwable to Logger.e and does nothing else.
 */
package unnamed

object LoggingErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        Logger.e(it)
    }

}
