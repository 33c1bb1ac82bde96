/*
 * Factory lambda that builds a CaptureControllerHolder from the CameraManager,
 * MevoSettingsRepository and CaptureStateRepository2 taken from the scope, in that order.
 */
package unnamed

val StreamDestinationFactory = { scope: KoinScope, parametersHolder: ScopeParameters -> 
            CaptureControllerHolder(
                  scope.get(CameraManager::class, null, null) as CameraManager,
                  scope.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository,
                  scope.get(CaptureStateRepository2::class, null, null) as CaptureStateRepository2
          ) as CaptureControllerHolder
      }
