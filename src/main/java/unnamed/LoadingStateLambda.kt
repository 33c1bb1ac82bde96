package unnamed

/**
 * Marks the stream screen's destination list as loading.
 */
object LoadingStateLambda : (StreamViewState) -> StreamViewState {
    override fun invoke(state: StreamViewState): StreamViewState =
        state.copy(destinationLoading = true, destinationError = false)
}
