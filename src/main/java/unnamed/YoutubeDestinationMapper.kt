package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.functions.Function

class YoutubeDestinationMapper(
    private val preparedDestinationUseCase: PreparedDestinationUseCase
) : Function<YtBroadcastWithLiveStream, PreparedStreamDestination> {

    /**
     * Splits the paired broadcast and stream for delivery preparation.
     */
    override fun apply(ytBroadcastWithStream: YtBroadcastWithLiveStream): PreparedStreamDestination {
        val dest: YtStream = ytBroadcastWithStream.liveStream
        val dest2: YtBroadcast = ytBroadcastWithStream.broadcast
        // Broadcast goes first and the live stream second, both tagged as YouTube.
        return preparedDestinationUseCase.prepareForDelivery(
            dest2,
            dest,
            GoLivePlatform.YOUTUBE
        )
    }
}
