/*
 * Koin factory that builds UpdateMevoSettingsUseCase2 from the scope's DispatcherProvider and
 * MevoSettingsRepository, ignoring any passed parameters.
 */
package unnamed

class PairFactoryLambda : Function2<KoinScope, ParametersHolder, UpdateMevoSettingsUseCase2> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): UpdateMevoSettingsUseCase2 {
        return UpdateMevoSettingsUseCase2(
            p1.get(DispatcherProvider::class, null, null),
            p1.get(MevoSettingsRepository::class, null, null)
        )
    }
}
