/*
 * Predicate that accepts a value only when it is a MevoCamera.
 */
package unnamed

object InstanceOfFilter : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = p1 is MevoCamera
}
