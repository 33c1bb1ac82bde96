package unnamed

/**
 * Bundles the three dependencies used for YouTube auth.
 */
class YoutubeAuthDependencies(
    val youtubeAuthApiService: PeriscopeService,
    val remoteConfig: ApplicationRemoteConfig,
    val authConfigRepository: AuthConfigRepository,
)
