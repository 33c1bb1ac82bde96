/*
 * Koin factory that builds a StaticShotSelection from the scope's StaticShotRepository and
 * ObserveSelectedMevoIdUseCase, ignoring the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
val DUAL_DEPENDENCY_FACTORY_LAMBDA: Function2<Scope, DefinitionParameters, StaticShotSelection> = { x, _ ->
    StaticShotSelection(
        x.get(StaticShotRepository::class, null, null) as StaticShotRepository,
        x.get(ObserveSelectedMevoIdUseCase::class, null, null) as ObserveSelectedMevoIdUseCase
    )
}
