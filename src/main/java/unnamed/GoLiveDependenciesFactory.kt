/*
 * Builds CameraListDependencies for Koin, resolving each of its seven constructor arguments from
 * the scope by declared type. The passed parameters are not used.
 */
package unnamed

object GoLiveDependenciesFactory : (KoinScope, ParametersHolder) -> CameraListDependencies {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(scope: KoinScope, params: ParametersHolder): CameraListDependencies =
        CameraListDependencies(
            mevoCameraRepository = scope.get(),
            isForceUpdateRequiredUseCase = scope.get(),
            isUpdateRequiredUseCase = scope.get(),
            mevoInputRepository = scope.get(),
            mevoSettingsRepository = scope.get(),
            mevoSettingsToMevoCamera = scope.get(),
            observeMevoFwUpdatingStatusesUseCase = scope.get()
        )
}
