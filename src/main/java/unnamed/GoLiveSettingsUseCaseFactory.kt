/*
 * Factory lambda that builds a GoLiveSettingsHolder5 around the GoLiveSettingsRepository2 taken
 * from the scope.
 */
package unnamed

val GoLiveSettingsUseCaseFactory = { scope: KoinScope, parametersHolder: ScopeParameters -> 
            GoLiveSettingsHolder5(
                  scope.get(GoLiveSettingsRepository2::class, null, null) as GoLiveSettingsRepository2
          ) as GoLiveSettingsHolder5
      }
