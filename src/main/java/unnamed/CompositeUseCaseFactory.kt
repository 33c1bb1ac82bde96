package unnamed

object CompositeUseCaseFactory : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        // The five dependencies are resolved by type in the order the constructor takes them;
        // swapping same-position types changes wiring.
        return StreamMonitor(
            scope.get<PreparedDestinationRepository>(null as Qualifier?, null as Function0<ParametersHolder?>?),
            scope.get<GraphApiClient>(null as Qualifier?, null as Function0<ParametersHolder?>?),
            scope.get<GoLiveYoutubeAuth>(null as Qualifier?, null as Function0<ParametersHolder?>?),
            scope.get<VimeoApiHolder>(null as Qualifier?, null as Function0<ParametersHolder?>?),
            scope.get<PeriscopeApiController>(null as Qualifier?, null as Function0<ParametersHolder?>?)
        )
    }
}
