package unnamed

/**
 * A pure copy, so the old state object is left unchanged.
 */
object CameraListStateUpdater : (CameraListState) -> CameraListState{
    // keeps the first flag, clears the second
    override operator fun invoke(state:CameraListState): CameraListState = CameraListState.copy(state, state.refreshing, false, 0)
}
