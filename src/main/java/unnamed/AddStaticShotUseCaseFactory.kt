/*
 * Builds an AddStaticShotUseCase for the dependency container from a SelectedMevoIdHolder and a
 * StaticShotRepository, both resolved from the scope with no qualifier or parameters.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object AddStaticShotUseCaseFactory: Lambda<Any>(2), Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scopeInstance: KoinScope, argumentList: ParametersHolder): Any {
        val selectedMevoIdHolder = scopeInstance.get<SelectedMevoIdHolder>(null, null)
        val staticShotService = scopeInstance.get<StaticShotRepository>(null, null)

        // The StaticShotRepository is handed over under the parameter name staticShotService.
        return AddStaticShotUseCase(
            selectedMevoIdHolder = selectedMevoIdHolder,
            staticShotService = staticShotService,
        )
    }
}
