/*
 * Builds a MevoSettingsFinder around the scope's MevoSettingsRepository, ignoring the passed
 * parameters.
 */
package unnamed

import kotlin.jvm.functions.Function2

object MevoSettingsFinderFactory : Function2<Scope, ParametersHolder, MevoSettingsFinder> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = MevoSettingsFinder(scope.get<MevoSettingsRepository>())
}
