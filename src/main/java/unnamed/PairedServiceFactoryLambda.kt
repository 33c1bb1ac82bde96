/*
 * Koin factory that builds RateUsUseCase2 from the DispatcherProvider and EventBus resolved in the
 * scope, ignoring the parameters.
 */
package unnamed

class PairedServiceFactoryLambda : Function2<KoinScope, ParametersHolder, RateUsUseCase2> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): RateUsUseCase2 {
        return RateUsUseCase2(
            p1.get(DispatcherProvider::class, null, null),
            p1.get(EventBus::class, null, null)
        )
    }
}
