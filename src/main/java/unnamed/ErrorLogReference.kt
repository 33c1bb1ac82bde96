/*
 * Logs any Throwable through Logger.e and returns Unit.
 */
package unnamed

object ErrorLogReference : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = Logger.e(t)
}
