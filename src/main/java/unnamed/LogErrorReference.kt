/*
 * A singleton callback that passes any Throwable to Logger.e, for use as an error handler.
 */
package unnamed

object LogErrorReference : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Logger.e(error)
    }
}
