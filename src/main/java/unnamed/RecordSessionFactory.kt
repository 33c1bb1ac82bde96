/*
 * Factory lambda that builds a DevLogSettings from the DevSettingsSource, DevFeatureToggles and
 * ApplicationRemoteConfig taken from the scope, in that order.
 */
package unnamed

val RecordSessionFactory = { scope: KoinScope, parametersHolder: ScopeParameters -> 
            DevLogSettings(
                  scope.get(DevSettingsSource::class, null, null) as DevSettingsSource, 
                  scope.get(DevFeatureToggles::class, null, null) as DevFeatureToggles, 
                  scope.get(ApplicationRemoteConfig::class, null, null) as ApplicationRemoteConfig
          ) as DevLogSettings
      }
