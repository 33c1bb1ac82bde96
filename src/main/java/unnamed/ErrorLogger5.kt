/*
 * Function object that passes each Throwable it receives to Logger.e and returns Unit.
 */
package unnamed

object ErrorLogger5 : Function1<Throwable, Unit> {
    override operator fun invoke(p1: Throwable): Unit {
        Logger.e(p1)
    }
}
