/*
 * Function object that logs every Throwable it receives as an error through Logger.e.
 */
package unnamed

object ErrorReporter : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) = Logger.e(throwable)
}
