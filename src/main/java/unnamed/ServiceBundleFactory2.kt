package unnamed

import org.koin.core.scope.Scope

object ServiceBundleFactory2 : (Scope, ka6) -> AppServiceHolder {
  /**
   * Both dependencies come from the Koin scope without a qualifier or parameters.
   */
  override fun invoke(scope: Scope, it: ka6): AppServiceHolder = AppServiceHolder(scope.get<AppSettingsRepository>(null, null), scope.get<CameraSceneController>(null, null))
}
