/*
 * Function object that passes every Throwable it receives to Logger.e.
 */
package unnamed

object ErrorLogFunction2 : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        Logger.e(t)
    }
}
