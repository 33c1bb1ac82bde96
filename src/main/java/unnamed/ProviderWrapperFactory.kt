/*
 * Koin definition factory building a StreamStateUseCase around the capture state repository
 * resolved from the scope, ignoring the parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object ProviderWrapperFactory : Function2<Scope, DefinitionParameters, StreamStateUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): StreamStateUseCase {
        return StreamStateUseCase(
            captureStateRepository = p1.get()
        )
    }
}
