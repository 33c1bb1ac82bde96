/*
 * Koin factory that builds MevoSetupReceiverFeatureUseCase from the scope's
 * ReceiverFeatureRepository, ignoring the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
val RECEIVER_FACTORY_LAMBDA: Function2<Scope, DefinitionParameters, MevoSetupReceiverFeatureUseCase> = { x, _ ->
    MevoSetupReceiverFeatureUseCase(x.get(ReceiverFeatureRepository::class, null, null) as ReceiverFeatureRepository)
}
