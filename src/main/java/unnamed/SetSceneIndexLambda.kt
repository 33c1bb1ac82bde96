package unnamed

/**
 * Returns a copy of the state with timeSec set to the given index.
 */
class SetSceneIndexLambda(private val index: Int): (AutoDirectorViewState) -> AutoDirectorViewState {

    override fun invoke(state: AutoDirectorViewState): AutoDirectorViewState {
        return state.copy(timeSec = index)
    }
}
