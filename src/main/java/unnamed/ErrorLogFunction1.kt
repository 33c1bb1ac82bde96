/*
 * Passes any given Throwable to Logger.e and does nothing else.
 */
package unnamed

object ErrorLogFunction1 : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
        Logger.e(p1)
    }
}
