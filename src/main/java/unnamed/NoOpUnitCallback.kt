/*
 * A second shared do-nothing () -> Unit that behaves the same as NoOpUnitAction.
 */
package unnamed

object NoOpUnitCallback : () -> Unit {
    override fun invoke() = Unit
}
