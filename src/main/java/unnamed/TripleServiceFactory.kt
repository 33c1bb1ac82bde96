/*
 * Koin factory building DevBuildInfo from the scope's DevSettingsSource, DevFeatureToggles and
 * CameraSceneController, resolved in that order.
 */
package unnamed

object TripleServiceFactory : Function2<KoinScope, ParametersHolder, DevBuildInfo> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): DevBuildInfo = DevBuildInfo(p1.get<DevSettingsSource>(), p1.get<DevFeatureToggles>(), p1.get<CameraSceneController>())
}
