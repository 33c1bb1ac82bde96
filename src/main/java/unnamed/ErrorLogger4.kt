/*
 * Function object that passes any Throwable it receives to Logger.e.
 */
package unnamed

object ErrorLogger4 : (Throwable) -> Unit {

	override fun invoke(p1: Throwable) {
		Logger.e(p1)
	}
}
