/*
 * Function object that hands any Throwable to Logger.e and returns Unit.
 */
package unnamed

object ErrorLoggingFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Logger.e(throwable)
}
