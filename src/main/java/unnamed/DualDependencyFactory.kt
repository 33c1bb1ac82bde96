/*
 * Builds SettingsRepositories from two repositories resolved in the Koin scope,
 * MevoSettingsRepository first and AppSettingsRepository second; definition parameters are not
 * read.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsRepositoriesModule : (Scope, DefinitionParameters) -> SettingsRepositories {

   override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsRepositories =
      SettingsRepositories(
         scope.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository,
         scope.get(AppSettingsRepository::class, null, null) as AppSettingsRepository
      )
}
