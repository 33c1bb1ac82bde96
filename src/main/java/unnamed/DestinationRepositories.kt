/*
 * Bundles the per-platform destination repositories and two same-app check objects, so a consumer
 * receives all of them through one injected value.
 */
package unnamed

class DestinationRepositories
    (
    val facebookDestinationRepository: FacebookDestinationRepository,
    val rtmpDestinationRepository: GoLiveService,
    val youtubeDestinationRepository: DestinationRepository2,
    val vimeoDestinationRepository: ThumbnailGenerator,
    val twitchDestinationRepository: UploadRetryPolicy,
    val periscopeDestinationRepository: UploadSource,
    val checkIsSameYoutubeAppUseCase: AuthAndRemoteConfig,
    val checkIsSameFacebookAppUseCase: AuthRemoteConfig,
)
