/*
 * Singleton function object passing each received Throwable to Logger.e.
 */
package unnamed

object ThrowableLogger5 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.e(throwable)
    }
}
