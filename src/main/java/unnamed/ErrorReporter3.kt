/*
 * Function object that logs any Throwable it receives through Logger.e.
 */
package unnamed

object ErrorReporter3 : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    Logger.e(t)
  }
}
