/*
 * Builds a MevoInputConnector2 from the scope's MevoInputRepository and ConnectMevoHelper; the
 * definition parameters are not used.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ModelPairFactory : Function2<Scope, DefinitionParameters, MevoInputConnector2> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ) = MevoInputConnector2(
        p1.get(MevoInputRepository::class, null, null),
        p1.get(ConnectMevoHelper::class, null, null),
    )
}
