/*
 * Function object that passes every throwable it receives to Logger.e.
 */
package unnamed

object ThrowableLoggerReference : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        Logger.e(p1)
    }
}
