package unnamed

import com.bridalio.mevo.twitch.model.TwitchChannelJson
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform

class TwitchStreamMapper(private val source: PreparedDestinationUseCase) : Mapper<TwitchChannelJson, PreparedStreamDestination> {
    override fun apply(json: TwitchChannelJson): PreparedStreamDestination {
        // The source use case is never read; the result comes from the JSON alone.
        source.also {
            // The stream key fills both the first and third fields, and the RTMP ingest URL is
            // fixed.
            return PreparedStreamDestination(
                json.streamKey,
                "rtmp://live.twitch.tv/app",
                json.streamKey,
                GoLivePlatform.TWITCH
            )
        }
    }
}
