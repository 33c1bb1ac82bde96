/*
 * Maps any Throwable to false, turning an error into a plain negative result.
 */
package unnamed

object ErrorToFalseMapper : Mapper<Throwable, Boolean> {
    override fun apply(it: Throwable): Boolean {
        return false
    }
}
