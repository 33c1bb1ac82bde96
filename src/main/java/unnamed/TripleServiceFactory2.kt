package unnamed

/**
 * Creates TwitchAuthRetry from the Twitch API, the auth config repository
 * and the Twitch auth repository.
 */
object TripleServiceFactory2 : Function2<KoinScope, ParametersHolder, TwitchAuthRetry> {

    /**
     * All three dependencies come from the scope and go to the constructor in order; params is not
     * read.
     */
    override fun invoke(scope: KoinScope, params: ParametersHolder): TwitchAuthRetry {
        val twitchApi = scope.get<TwitchApi>()
        val authConfigRepo = scope.get<AuthConfigRepository>()
        val twitchAuthRepo = scope.get<TwitchAuthRepository>()

        return TwitchAuthRetry(twitchApi, authConfigRepo, twitchAuthRepo)
    }
}
