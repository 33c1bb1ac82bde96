package unnamed

import com.bridalio.mevo.twitch.model.TwitchChannelJson
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform

class TwitchStreamMapper(private val source: PreparedDestinationUseCase) : Mapper<TwitchChannelJson, PreparedStreamDestination> {
    override fun apply(json: TwitchChannelJson): PreparedStreamDestination {
        // The result comes from the JSON and the ingest address the source's keys give.
        source.also {
            // The stream key fills both the first and third fields, and the RTMP ingest URL is
            // fixed.
            return PreparedStreamDestination(
                json.streamKey,
                source.apiKeysProvider.twitchIngestUrl(),
                json.streamKey,
                GoLivePlatform.TWITCH
            )
        }
    }
}
