/*
 * Error callback that passes each throwable to the app logger's error method.
 */
package unnamed

internal object ThrowableReporter2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.e(e)
    }
}
