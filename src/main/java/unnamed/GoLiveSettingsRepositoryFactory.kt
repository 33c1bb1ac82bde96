/*
 * Builds a GoLiveSettingsRepository from three dependencies resolved from the scope without
 * qualifier: a GoLiveSettingsService, a FacebookDestinationRepository and a GoLiveService.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object GoLiveSettingsRepositoryFactory : Lambda<Any>(2), Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scopeInstance: KoinScope, argumentList: ParametersHolder): Any {
        val getMinMaxBitrateUseCase = scopeInstance.get<GoLiveSettingsService>(null, null)
        val serviceSettingsRepository = scopeInstance.get<FacebookDestinationRepository>(null, null)
        val goLiveService = scopeInstance.get<GoLiveService>(null, null)

        // The arguments are positional, so their order must follow the constructor's parameter
        // order.
        return GoLiveSettingsRepository(
            getMinMaxBitrateUseCase,
            serviceSettingsRepository,
            goLiveService,
        )
    }
}
