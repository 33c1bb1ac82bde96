package unnamed

object GoLiveDependenciesFactory : (KoinScope, ParametersHolder) -> CameraListDependencies {
    /**
     * Every camera list dependency is resolved from the scope, and the parameters are ignored.
     */
    override fun invoke(scope: KoinScope, params: ParametersHolder): CameraListDependencies =
        CameraListDependencies(
            cameraRepository = scope.get(),
            firmwareVersionChecker = scope.get(),
            firmwareSupportChecker = scope.get(),
            mevoInputRepository = scope.get(),
            mevoSettingsRepository = scope.get(),
            cameraStateMapper = scope.get(),
            mevoFwHolder = scope.get()
        )
}
