/*
 * Koin definition that creates a GetSelectedTransitionTypeUseCase on each call. It resolves
 * AppSettingsRepository and LoadTransitionTypesUseCase from the given scope with no qualifier and
 * no parameters, and the definition parameters go unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetSelectedTransitionTypeUseCaseFactory : Function2<Scope, DefinitionParameters, GetSelectedTransitionTypeUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetSelectedTransitionTypeUseCase {
        return GetSelectedTransitionTypeUseCase(
            scope.get(AppSettingsRepository::class, null, null),
            scope.get(LoadTransitionTypesUseCase::class, null, null)
        )
    }
}
