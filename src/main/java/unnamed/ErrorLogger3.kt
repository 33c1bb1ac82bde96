/*
 * A function object that hands each throwable it receives to Logger.e.
 */
package unnamed

internal object ErrorLogger3 : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    Logger.e(p1)
  }
}
