/*
 * Builds a ChangeMevoAnimationColorUseCase for the dependency container from a DispatcherProvider
 * and a MevoSettingsRepository, both resolved from the scope without qualifier.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object PairedServicesFactory : Lambda<Any>(2), Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scopeInstance: KoinScope, argumentList: ParametersHolder): Any {
        val dispatcherProvider = scopeInstance.get<DispatcherProvider>(null, null)
        val mevoSettingsRepository = scopeInstance.get<MevoSettingsRepository>(null, null)
        // The arguments are positional: the dispatcher provider comes first and the settings
        // repository second, matching the constructor's order.
        return ChangeMevoAnimationColorUseCase(dispatcherProvider, mevoSettingsRepository)
    }
}
