package unnamed

object StreamHealthMonitorFactory : (KoinScope, ParametersHolder) -> RecordingStore {
    override fun invoke(
        scope: KoinScope,
        params: ParametersHolder
    ): RecordingStore {
        // Koin factory that builds the recording store from four scoped dependencies, in
        // constructor order.
        return RecordingStore(
            scope.get(CameraManager::class, null, null),
            scope.get(ProfileSettings::class, null, null),
            scope.get(MevoSettingsRepository::class, null, null),
            scope.get(CaptureStateRepository2::class, null, null)
        )
    }
}
