/*
 * Builds MevoSettingsRepositories by resolving a ProfileSettings and a MevoSettingsRepository from
 * the scope; parameters are ignored.
 */
package unnamed

import kotlin.jvm.functions.Function2

object DualParamFactory : Function2<Scope, ParametersHolder, MevoSettingsRepositories> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = MevoSettingsRepositories(
      recordSettingsRepository = scope.get<ProfileSettings>(),
      mevoSettingsRepository = scope.get<MevoSettingsRepository>()
    )
}
