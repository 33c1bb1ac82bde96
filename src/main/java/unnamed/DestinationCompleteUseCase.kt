/*
 * Marks each successfully prepared stream destination as finished on its platform, then clears the
 * prepared-destination repository. Failed entries are filtered out before SuccessDataExtractor
 * casts them.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.vimeo.api.model.body.VmLiveBody
import com.ralvalix.ce.golive.data.vimeo.api.model.body.VmVideoBody
import io.reactivex.Completable

class DestinationCompleteUseCase(
    val preparedStreamDestinationRepository: PreparedDestinationRepository,
    val facebookApiController: GraphApiClient,
    val youtubeApiController: GoLiveYoutubeAuth,
    val vimeoApiController: VimeoApiHolder
) : BaseDestinationUseCase() {

    override fun completeDestinations(updateTitle: Boolean): Completable {
        // The clear is chained with andThen, so it runs only after every platform call completes;
        // an error skips it.
        return preparedStreamDestinationRepository.get()
            .filter(SuccessFilter)
            .map(SuccessDataExtractor)
            .flatMapCompletable { preparedDestination ->
                when (preparedDestination.platform) {
                    GoLivePlatform.FACEBOOK -> {
                        facebookApiController.completeVideo(preparedDestination.id)
                    }
                    GoLivePlatform.YOUTUBE -> {
                        // the YouTube broadcast is only completed when requested
                        if (updateTitle) {
                            // onErrorComplete swallows YouTube failures, so they never fail the
                            // chain or block the clear.
                            youtubeApiController.updateBroadcastStatus(preparedDestination.id, "complete")
                                .ignoreElement()
                                .onErrorComplete()
                        } else {
                            Completable.complete()
                        }
                    }
                    GoLivePlatform.VIMEO -> {
                        // Vimeo gets a live status of "done"; the response is dropped.
                        vimeoApiController.api.updateVideo(
                            preparedDestination.id,
                            VmVideoBody(VmLiveBody("done"))
                        ).ignoreElement()
                    }
                    else -> {
                        // Other platforms need no completion call but still let the clear run.
                        Completable.complete()
                    }
                }
            }
            .andThen(preparedStreamDestinationRepository.clear())
    }

}
