/*
 * A function object that passes any Throwable to Logger.e.
 */
package unnamed

object ErrorLogger2 : (Throwable) -> Unit {
	override fun invoke(err: Throwable) {
		Logger.e(err)
	}
}
