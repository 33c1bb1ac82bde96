package unnamed

/**
 * Trivial wrapper that invokes the wrapped function
 * @param action function to wrap
 */
class ThunkAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Calls the wrapped action once per invocation.
        action()
    }
}
