/*
 * Function object that passes any Throwable to Logger.e and returns Unit.
 */
package unnamed

object LogErrorFunction2: Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable): Unit {
        Logger.e(p1)
    }
}
