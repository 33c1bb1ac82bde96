/*
 * Koin definition that builds GetMevoNetworksUseCase from three dependencies, each resolved by
 * type from the calling scope.
 */
package unnamed

import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val GetMevoNetworksUseCaseFactory = { scope: Scope, params: DefinitionParameters ->
    GetMevoNetworksUseCase(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
