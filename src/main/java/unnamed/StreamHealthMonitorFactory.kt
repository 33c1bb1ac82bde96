/*
 * Creates a StartMevoBackupUseCase from four scope dependencies in constructor order: the camera
 * manager, profile settings, the Mevo settings repository and the capture state repository.
 */
package unnamed

object StreamHealthMonitorFactory : (KoinScope, ParametersHolder) -> StartMevoBackupUseCase {
    override fun invoke(
        scope: KoinScope,
        params: ParametersHolder
    ): StartMevoBackupUseCase {
        return StartMevoBackupUseCase(
            scope.get(CameraManager::class, null, null),
            scope.get(ProfileSettings::class, null, null),
            scope.get(MevoSettingsRepository::class, null, null),
            scope.get(CaptureStateRepository2::class, null, null)
        )
    }
}
