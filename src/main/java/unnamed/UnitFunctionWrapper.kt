/*
 * Implements () -> Unit by forwarding each invocation to the wrapped function.
 */
package unnamed

class UnitFunctionWrapper(
    private val function: () -> Unit,
) : () -> Unit by function
