/*
 * Function object that passes any throwable, null included, straight to Logger.e.
 */
package unnamed

object ErrorLoggerReference : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        Logger.e(throwable)
    }
}
