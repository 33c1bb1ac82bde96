/*
 * Koin definition that builds WifiTableCleanupUseCases from the scope's WifiMevoRepositoryWrapper
 * and WifiMevoHolder, ignoring the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object SetupRepoDefinition : (KoinScope, DefinitionParameters) -> WifiTableCleanupUseCases {
  override fun invoke(scope: KoinScope, params: DefinitionParameters): WifiTableCleanupUseCases {
    return WifiTableCleanupUseCases(scope.get<WifiMevoRepositoryWrapper>(),
        scope.get<WifiMevoHolder>())
  }
}
