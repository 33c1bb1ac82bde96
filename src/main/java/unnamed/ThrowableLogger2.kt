/*
 * Error callback that passes every throwable to Logger.e and returns nothing.
 */
package unnamed

class ThrowableLogger2 : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        Logger.e(error)
    }
}
