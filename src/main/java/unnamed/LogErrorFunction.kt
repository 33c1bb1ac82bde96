/*
 * Function object passing every Throwable it receives to Logger.e.
 */
package unnamed

internal object LogErrorFunction : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Logger.e(p1)
}
