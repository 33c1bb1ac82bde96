/*
 * Turns a broadcast creation result into a Single: a success runs an authenticated query, passes
 * its result to BroadcastCreator and maps that to YtBroadcastWithLiveStream, while any other
 * result fails.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson

import io.reactivex.Single

/**
 * Maps the broadcast creation result; anything but a success becomes an error
 */
class BroadcastResultMapper(
    val repository: GoLiveYoutubeAuth,
    val converter: LiveBroadcast
) : Mapper<Resource<YtBroadcastJson, SealedStateTypes>, Single<YtBroadcastWithLiveStream>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(result: Resource<YtBroadcastJson, SealedStateTypes>): Single<YtBroadcastWithLiveStream> = if (result is Resource.Success) {
        val broadcast = result.data as YtBroadcastJson
        // The query runs first, and the final mapping also uses the original broadcast.
        repository.doWithAuth(YoutubeBroadcastQuery(this, broadcast))
            .flatMap(BroadcastCreator(this, broadcast))
            .map(BroadcastJsonResultMapper(broadcast))
    } else {
        // The error carries no message or cause taken from the result.
        Single.error(IllegalStateException())
    }
}
