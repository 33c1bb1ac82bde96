/*
 * Error callback that hands each Throwable to Logger.e and returns Unit.
 */
package unnamed

object ErrorReporterRef : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    Logger.e(t)
  }
}
