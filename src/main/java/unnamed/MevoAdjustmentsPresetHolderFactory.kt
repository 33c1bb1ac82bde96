/*
 * Builds a MevoAdjustmentsPresetHolder from the scope's LocaleRepository; parameters are not used.
 */
package unnamed

import kotlin.jvm.functions.Function2

object MevoAdjustmentsPresetHolderFactory : Function2<Scope, ParametersHolder, MevoAdjustmentsPresetHolder> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = MevoAdjustmentsPresetHolder(scope.get<LocaleRepository>())
}
