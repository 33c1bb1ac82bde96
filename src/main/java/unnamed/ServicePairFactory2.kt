package unnamed

/**
 * Factory for RateUsUseCase with dispatcher provider and event bus dependencies.
 */
object ServicePairFactory2 : Function2<KoinScope, ParametersHolder, RateUsUseCase> {

    /**
     * params is not read; named arguments tie each dependency to its constructor parameter.
     */
    override fun invoke(scope: KoinScope, params: ParametersHolder): RateUsUseCase {
        val dispatcherProvider = scope.get<DispatcherProvider>()
        val eventBus = scope.get<EventBus>()
        return RateUsUseCase(
            coroutineDispatcherProvider = dispatcherProvider,
            rateUsHelper = eventBus
        )
    }
}
