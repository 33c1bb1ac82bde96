package unnamed

import kotlin.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition building MevoSceneDependencies from three scope dependencies resolved by type
 * without qualifier; definition parameters go unused.
 */
object MevoSceneDependenciesFactory : Function2<Scope, DefinitionParameters, MevoSceneDependencies> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MevoSceneDependencies {
        return MevoSceneDependencies(p1.get(null, null), p1.get(null, null), p1.get(null, null))
    }
}
