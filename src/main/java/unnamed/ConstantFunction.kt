/*
 * A function that ignores its argument and always returns the state it was given at construction.
 */
package unnamed

class ConstantFunction(val state: PlatformState) : Function1<PlatformState, PlatformState> {
    override fun invoke(p1: PlatformState) = state
}
