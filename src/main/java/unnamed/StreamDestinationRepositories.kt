/*
 * Holds six injected dependencies as read-only properties so they can be passed as one object,
 * with no behavior of its own.
 */
package unnamed

class StreamDestinationRepositories(
        val facebookDestinationRepository: FacebookDestinationRepository,
        val youtubeDestinationRepository: DestinationRepository2,
        val clearAuthConfigUseCase: AuthConfigHolder,
        val vimeoDestinationRepository: ThumbnailGenerator,
        val twitchDestinationRepository: UploadRetryPolicy,
        val periscopeDestinationRepository: UploadSource
)
