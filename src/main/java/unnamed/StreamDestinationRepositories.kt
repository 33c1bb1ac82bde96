package unnamed

/**
 * Bundles the per-service destination sources so they can be injected as one dependency.
 */
class StreamDestinationRepositories(
        val facebookDestinationRepository: FacebookDestinationRepository,
        val youtubeDestinationRepository: YoutubeDestinationRepository,
        val clearAuthConfigUseCase: ClearAuthConfigUseCase,
        val vimeoDestinationRepository: VimeoDestinationDataSource,
        val twitchDestinationRepository: TwitchDestinationRepository,
        val periscopeDestinationRepository: DestinationDataSource
)
