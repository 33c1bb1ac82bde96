/*
 * Logs the given throwable as an error and returns Unit.
 */
package unnamed

object ErrorLogFunction5: Function1<Throwable,Unit>{
    override fun invoke(throwable: Throwable) = Logger.error(throwable)
}
