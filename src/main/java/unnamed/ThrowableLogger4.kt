/*
 * Reusable Throwable callback that passes each error to Logger.e.
 */
package unnamed

object ThrowableLogger4 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.e(throwable)
    }
}
