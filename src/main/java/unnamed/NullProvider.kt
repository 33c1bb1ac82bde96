/*
 * Any call returns null, and no state is kept.
 */
package unnamed

object NullProvider : () -> Any? {
    override fun invoke(): Any? = null
}
