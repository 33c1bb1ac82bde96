/*
 * Builds a SceneListProvider2 from the scope's SceneListUseCase; definition parameters are
 * ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SceneListProviderFactory: (Scope, DefinitionParameters) -> SceneListProvider2 = { scope: Scope, _ ->
	SceneListProvider2(observeAllScenesUseCase = scope.get(SceneListUseCase::class, null, null) as SceneListUseCase)
}
