/*
 * Koin factory that builds PreparedDestinationUseCase from the go-live settings and
 * prepared-destination repositories. It adds the per-platform clients resolved from the scope
 * (Graph API, YouTube auth, Vimeo, Twitch retry and Periscope) and ignores the parameters.
 */
package unnamed

class StreamingSessionFactoryLambda : Function2<KoinScope, ParametersHolder, PreparedDestinationUseCase> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): PreparedDestinationUseCase {
        return PreparedDestinationUseCase(
            p1.get(GoLiveSettingsRepository2::class, null, null),
            p1.get(PreparedDestinationRepository::class, null, null),
            p1.get(GraphApiClient::class, null, null),
            p1.get(GoLiveYoutubeAuth::class, null, null),
            p1.get(VimeoApiHolder::class, null, null),
            p1.get(TwitchAuthRetry::class, null, null),
            p1.get(PeriscopeApiController::class, null, null)
        )
    }
}
