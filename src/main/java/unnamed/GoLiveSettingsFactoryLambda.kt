/*
 * Factory lambda that wraps the DestinationLocalRepository taken from the scope in a
 * DestinationRepositoryDelegate.
 */
package unnamed

val GoLiveSettingsFactoryLambda = { scope: KoinScope, parametersHolder: ScopeParameters -> 
            DestinationRepositoryDelegate(
                  scope.get(DestinationLocalRepository::class, null, null) as DestinationLocalRepository
          ) as DestinationRepositoryDelegate
      }
