/*
 * Converts a YouTube broadcast paired with its live stream into a PreparedStreamDestination by
 * handing both to prepareForDelivery with the YOUTUBE platform.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson
import io.reactivex.functions.Function

class YoutubeDestinationMapper(
    private val preparedDestinationUseCase: PreparedDestinationUseCase
) : Function<YtBroadcastWithLiveStream, PreparedStreamDestination> {

    override fun apply(ytBroadcastWithStream: YtBroadcastWithLiveStream): PreparedStreamDestination {
        val dest: YtLiveStreamJson = ytBroadcastWithStream.liveStream
        val dest2: YtBroadcastJson = ytBroadcastWithStream.broadcast
        // The arguments go broadcast first, then live stream, the reverse of the order they are
        // read above.
        return preparedDestinationUseCase.prepareForDelivery(
            dest2,
            dest,
            GoLivePlatform.YOUTUBE
        )
    }
}
