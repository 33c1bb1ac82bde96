/*
 * Koin definition building CaptureStateRepository from two scope dependencies resolved by type,
 * with no qualifier; definition parameters go unused.
 */
package unnamed

import kotlin.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CaptureStateRepositoryFactory : Function2<Scope, DefinitionParameters, CaptureStateRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CaptureStateRepository {
        return CaptureStateRepository(p1.get(null, null), p1.get(null, null))
    }
}
