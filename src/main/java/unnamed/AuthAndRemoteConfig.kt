package unnamed

/**
 * Plain holder pairing auth config with remote config.
 */
class AuthAndRemoteConfig(
    val authConfigRepository: AuthConfigRepository,
    val remoteConfig: ApplicationRemoteConfig,
)
