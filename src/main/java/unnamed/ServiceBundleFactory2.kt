/*
 * Koin definition that builds an AppServiceHolder from the scope's AppSettingsRepository and
 * CameraSceneController, both fetched with no qualifier and no parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceBundleFactory2 : (Scope, DefinitionParameters) -> AppServiceHolder {
  override fun invoke(scope: Scope, it: DefinitionParameters): AppServiceHolder = AppServiceHolder(scope.get<AppSettingsRepository>(null, null), scope.get<CameraSceneController>(null, null))
}
