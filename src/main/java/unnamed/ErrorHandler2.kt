/*
 * Function object that logs any throwable through Logger.e.
 */
package unnamed

private object ErrorHandler2 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Logger.e(p1)
    }
}
