/*
 * A no-op zero-argument function for places that need a () -> Unit callback.
 */
package unnamed

class EmptyUnitAction : () -> Unit {

    override fun invoke() = Unit

}
