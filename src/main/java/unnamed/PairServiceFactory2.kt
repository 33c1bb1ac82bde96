/*
 * Builds a SetMevoSettingUseCase from the scope's DispatcherProvider and MevoSettingsRepository;
 * parameters are ignored.
 */
package unnamed

import kotlin.jvm.functions.Function2

object PairServiceFactory2 : Function2<Scope, ParametersHolder, SetMevoSettingUseCase> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = SetMevoSettingUseCase(scope.get<DispatcherProvider>(), scope.get<MevoSettingsRepository>())
}
