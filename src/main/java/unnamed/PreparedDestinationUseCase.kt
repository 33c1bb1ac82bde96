package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson
import com.ralvalix.ce.golive.data.youtube.api.model.request.YtBroadcastBody
import com.ralvalix.ce.golive.data.youtube.api.model.request.YtBroadcastStatusBody
import com.ralvalix.ce.golive.data.youtube.api.model.request.YtCdnBody
import com.ralvalix.ce.golive.data.youtube.api.model.request.YtLiveStreamBody
import com.ralvalix.ce.golive.data.youtube.api.model.request.YtSnippetBody
import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeCreatedBroadcastJson
import com.ralvalix.ce.golive.data.periscope.api.model.request.PeriscopePublishBroadcastBody
import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson
import com.ralvalix.ce.golive.data.vimeo.api.model.body.VmCreateVideoBody
import com.ralvalix.ce.golive.data.vimeo.api.model.body.VmPrivacyBody
import com.ralvalix.ce.golive.data.vimeo.api.model.body.VmVideoBody
import io.reactivex.Single
import java.util.Date

/**
 * Prepares the selected destination for streaming and keeps it in the prepared-destination store
 * until the stream ends. A custom RTMP destination already holds its address and key; a YouTube
 * broadcast made on the phone is created on the platform with a live stream bound to it, an
 * existing one gets its title and privacy and the stream bound to it; a Facebook destination gets a
 * new live video (its description, privacy and audience) whose stream URL is the RTMP target.
 */
class PreparedDestinationUseCase(
    private val goLiveSettingsRepository: GoLiveSettingsRepository2,
    private val preparedStreamDestinationRepository: PreparedDestinationRepository,
    private val facebookApiController: GraphApiClient,
    private val youtubeApiController: GoLiveYoutubeAuth,
    private val twitchApiController: TwitchAuthRetry,
    private val vimeoApiController: VimeoApiHolder,
    private val periscopeApiController: PeriscopeApiController,
    val apiKeysProvider: ApiKeysProvider
) {

    fun prepare(): Single<PreparedStreamDestination> =
        goLiveSettingsRepository.get()
            .flatMap { settings ->
                when (val destination = settings.destinations.first()) {
                    is RtmpDestination -> Single.just(PreparedStreamDestination(
                        destination.id,
                        destination.rtmpUrl,
                        destination.streamKey,
                        GoLivePlatform.RTMP
                    ))
                    is LiveBroadcast -> prepareYoutube(destination).map(YoutubeDestinationMapper(this))
                    is TwitchDestination -> twitchApiController
                        .executeWithTokenRefresh(AuthHeaderMapper(twitchApiController))
                        .map(TwitchStreamMapper(this))
                    is VimeoDestination -> prepareVimeo(destination).map(VimeoLiveMapper(this))
                    is PeriscopeDestination -> preparePeriscope(destination).map(PeriscopeBroadcastMapper(this))
                    is FacebookDestination -> Single.create(FacebookLiveCreator(facebookApiController, destination))
                        .map(FacebookBroadcastMapper(this))
                    else -> throw IllegalStateException("Destination $destination is not prepared here")
                }
            }
            .flatMap { prepared ->
                preparedStreamDestinationRepository.store(prepared).toSingleDefault(prepared)
            }

    private fun prepareYoutube(destination: LiveBroadcast): Single<YtBroadcastWithLiveStream> =
        if (destination.isPending) {
            // As ModelMappersKt's toApiVisibility: the privacy's name in lower case.
            val privacy = destination.status.name.lowercase()
            Single.zip(
                youtubeApiController.doWithAuth(YtBroadcastUpdateCall(youtubeApiController, YtBroadcastBody(
                    status = YtBroadcastStatusBody(privacy),
                    snippet = YtSnippetBody(destination.title, Date())
                ))),
                youtubeApiController.doWithAuth(YoutubeLiveStreamCreator(youtubeApiController, YtLiveStreamBody(
                    snippet = YtSnippetBody(destination.title),
                    cdn = YtCdnBody()
                ))),
                BroadcastWithStreamCombiner
            ).flatMap(BroadcastToLiveStreamMapper(youtubeApiController))
        } else {
            youtubeApiController.getBroadcastById(destination.id)
                .flatMap(BroadcastResultMapper(youtubeApiController, destination))
        }

    // A Vimeo event made on the phone is created as a live video first; then its title and privacy
    // are set and, once the platform reports it ready, its live link and key are the RTMP target.
    private fun prepareVimeo(destination: VimeoDestination): Single<VmVideoJson> =
        (if (destination.isValid()) vimeoApiController.api.createVideo(VmCreateVideoBody(VmCreateVideoBody.Upload("live")))
            .map { it.getVideoId() } else Single.just(destination.id))
            .flatMap { id ->
                vimeoApiController.api.updateVideo(id, VmVideoBody(name = destination.title, privacy = VmPrivacyBody(destination.privacy.toApiView())))
            }
            .flatMap { VideoJsonToStreamSingle(vimeoApiController).apply(it) }

    // A Periscope broadcast is created in the account's region, with its encoder as the RTMP target,
    // and published with the destination's title and tweet flag as its stream is about to start.
    private fun preparePeriscope(destination: PeriscopeDestination): Single<PeriscopeCreatedBroadcastJson> =
        periscopeApiController.execute { periscopeApiController.api.getRegions() }
            .flatMap(PeriscopeRegionMapper<Any, Any>(periscopeApiController))
            .flatMap { created ->
                periscopeApiController.execute(PublishBroadcastCall(periscopeApiController,
                    PeriscopePublishBroadcastBody(created.broadcast.id, destination.streamTitle, !destination.shouldTweet)))
                    .map { created }
            }

    // The Vimeo privacy's view value, as VideoJsonMapper reads it back.
    private fun VideoPrivacy.toApiView() = when (this) {
        VideoPrivacy.ONLY_ME -> "nobody"
        VideoPrivacy.ANYONE -> "anybody"
        VideoPrivacy.CONTACTS -> "contacts"
        VideoPrivacy.UNLISTED -> "unlisted"
        VideoPrivacy.DISABLE -> "disable"
    }

    // The broadcast's id, and the live stream's ingest address and stream name as the RTMP target.
    fun prepareForDelivery(broadcast: YtBroadcastJson, stream: YtLiveStreamJson, platform: GoLivePlatform) =
        PreparedStreamDestination(
            broadcast.id,
            stream.cdn.ingestionInfo.ingestionAddress,
            stream.cdn.ingestionInfo.streamName,
            platform
        )
}
