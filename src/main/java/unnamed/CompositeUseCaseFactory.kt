/*
 * Builds a StreamMonitor from five dependencies that the scope resolves by type alone; the
 * parameters holder is ignored.
 */
package unnamed

object CompositeUseCaseFactory : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        return StreamMonitor(
            scope.get<PreparedDestinationRepository>(),
            scope.get<GraphApiClient>(),
            scope.get<GoLiveYoutubeAuth>(),
            scope.get<VimeoApiHolder>(),
            scope.get<PeriscopeApiController>()
        )
    }
}
