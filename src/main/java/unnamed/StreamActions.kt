/*
 * Adapter callbacks for the stream destination list, each routing to the fragment's view model. A
 * click dispatches a platform-specific destination command. Selecting an item saves the choice and
 * then refreshes the list. Retry re-requests the destinations. The platform is read from the
 * current view state each time, so a missing state makes click and select do nothing.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.presentation.stream.StreamFragment
import io.reactivex.rxkotlin.addTo

class StreamActions(
    private val fragment: StreamFragment
) : StreamDestinationAdapter.Callbacks {

    override val itemClickHandler: (DestinationListItem) -> Unit
        get() = { destination ->
            fragment.viewModel.run {
                val destinationId = destination.id
                // No platform means the click is ignored. A platform outside the five listed
                // throws IllegalStateException.
                when(val platform = this.viewState.value?.platform) {
                    GoLivePlatform.FACEBOOK -> dispatch(ProductionAction.ProductionCommand.FacebookDestination(destinationId))
                    GoLivePlatform.YOUTUBE -> dispatch(ProductionAction.ProductionCommand.YoutubeDestination(destinationId))
                    GoLivePlatform.VIMEO -> dispatch(ProductionAction.ProductionCommand.VimeoDestination(destinationId))
                    GoLivePlatform.PERISCOPE -> dispatch(ProductionAction.ProductionCommand.PeriscopeDestination(destinationId))
                    GoLivePlatform.RTMP -> dispatch(ProductionAction.ProductionCommand.RtmpDestination(destinationId))
                    null -> {
                    }
                    else -> throw IllegalStateException("Editing is not supported for platform $platform")
                }
            }
        }

    override val itemHandler: (DestinationListItem) -> Unit
        get() = { destination ->
            fragment.viewModel.run {
                val destinationId = destination.id
                // Nothing is saved when the view state or its platform is null. The subscription
                // is tied to the view model's `compositeDisposable`, so disposing that container
                // cancels a pending save.
                this.viewState.value?.platform?.let { platform ->
                    // The list reloads on the main thread once the choice is saved (it updates the view state).
                    destinationSelectionUseCase.selectDestination(
                        destinationId,
                        platform,
                        true
                    ).applySchedulers().doOnComplete(RefreshDestinationsAction(this)).subscribeSafe().addTo(
                        compositeDisposable
                    )
                }
            }
        }

    /**
     * Always returns a non-null action, so a retry option is always offered.
     */
    override fun getRetryAction(): (() -> Unit)? = {
            fragment.viewModel.updateStreamDestinations()
        }
}
