/*
 * Shared do-nothing () -> Unit for callers that need an empty action.
 */
package unnamed

@Suppress("FunctionName")
object NoOpUnitAction : () -> Unit {
    override fun invoke() = Unit
}
