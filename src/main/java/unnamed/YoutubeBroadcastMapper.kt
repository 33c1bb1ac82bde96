/*
 * Turns the result of a YouTube broadcast lookup into a StreamMonitorResult. On success it fetches
 * videos for the broadcast's bound stream id through the authenticated controller, takes the first
 * live stream and maps its status together with the broadcast. On error it answers at once without
 * any network call.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import io.reactivex.Single

class YoutubeBroadcastMapper(val youtubeRepository: StreamMonitor) :
    Mapper<Resource<YtBroadcastJson, SealedStateTypes>, Single<StreamMonitorResult>> {

    override fun apply(resource: Resource<YtBroadcastJson, SealedStateTypes>): Single<StreamMonitorResult> {
        // Any resource that is not a Success is cast to Error below, so another Resource subtype
        // would throw ClassCastException.
        return if (resource is Resource.Success<*>) {
            val broadcast = resource.data as YtBroadcastJson
            val youtubeApiController: GoLiveYoutubeAuth =
                youtubeRepository.youtubeApiController
            val streamId = broadcast.contentDetails.boundStreamId
            youtubeApiController.doWithAuth(YoutubeVideoListFunction(youtubeApiController, streamId))
                .map(FirstLiveStreamMapper)
                .flatMap(YoutubeStreamStatusMapper(this, broadcast))
        } else {
            // Only BroadcastNotFound maps to Empty; every other error maps to Success, e.g. a
            // failed request still reports Success for YOUTUBE.
            val state = if ((resource as Resource.Error<*>).error == SealedStateTypes.Youtube.BroadcastNotFound) {
                SealedItemState.Empty
            } else {
                SealedItemState.Success
            }
            val result = StreamMonitorResult(
                GoLivePlatform.YOUTUBE,
                state
            )
            Single.just(result)
        }
    }

}
