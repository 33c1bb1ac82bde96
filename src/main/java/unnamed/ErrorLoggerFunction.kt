/*
 * Throwable consumer that passes every error to Logger.e.
 */
package unnamed

object ErrorLoggerFunction : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Logger.e(error)
    }
}
