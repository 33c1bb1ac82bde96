package unnamed

/**
 * Puts the loaded destination items into the stream screen's state and ends its loading.
 */
class DestinationsLoadedWrapper(private val destinations: List<DestinationListItem>) : (StreamViewState) -> StreamViewState {
    override fun invoke(state: StreamViewState): StreamViewState =
        state.copy(destinations = destinations, destinationLoading = false, destinationError = false)
}
