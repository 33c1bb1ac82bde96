/*
 * Logs any throwable it receives through Logger.e and returns nothing.
 */
package unnamed

object ErrorLoggerFunction2 : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        Logger.e(err)
    }
}
