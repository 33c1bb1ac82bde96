package unnamed

/**
 * Bundles the auth config repository with the application remote config.
 */
class AuthRemoteConfig(
    val authConfigRepository: AuthConfigRepository,
    val remoteConfig: ApplicationRemoteConfig
)
