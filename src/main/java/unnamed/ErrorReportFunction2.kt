/*
 * Passes each Throwable it receives to Logger.e and returns nothing.
 */
package unnamed

object ErrorReportFunction2 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Logger.e(p1)
    }
}
