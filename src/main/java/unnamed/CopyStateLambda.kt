package unnamed

// Copies the first four values of the captured state onto the given one; the rest keep their defaults
class CopyStateLambda(val state: ScreenState) : (ScreenState) -> ScreenState {
    /**
     * The copy relies on the order of the component functions matching the copy parameters.
     */
    override fun invoke(it: ScreenState): ScreenState =
        it.copy(state.component1(), state.component2(), state.component3(), state.component4())
}
