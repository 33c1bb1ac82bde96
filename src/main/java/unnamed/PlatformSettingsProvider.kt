package unnamed

@Suppress("FunctionName")
object PlatformSettingsProvider : Function2<qa6, @ParameterName(name = "it") ka6, AuthRemoteConfig> {
    /**
     * Pairs the auth config repository with the app remote config. Each lookup throws on a wrong
     * type.
     */
    override fun invoke(p1: qa6, p2: ka6) = AuthRemoteConfig(
        p1.get(AuthConfigRepository::class, null, null) as AuthConfigRepository,
        p1.get(ApplicationRemoteConfig::class, null, null) as ApplicationRemoteConfig
    )
}
