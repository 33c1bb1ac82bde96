/*
 * Logs every Throwable passed to it via Logger.e, returning nothing.
 */
package unnamed

object ErrorReporterRef2 : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    Logger.e(t)
  }
}
