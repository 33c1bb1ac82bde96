/*
 * Logs each received Throwable through Logger.e and returns nothing.
 */
package unnamed

object ErrorLogFunction32 : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
        Logger.e(p1)
    }
}
