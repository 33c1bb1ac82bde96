package unnamed

/**
 * Positional arguments; this order must match the CameraShutdownUseCase constructor.
 */
object CameraStatusHelperFactory : Function2<Scope, ParametersHolder, CameraShutdownUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CameraShutdownUseCase {
        return CameraShutdownUseCase(
                scope.get<DispatcherProvider>(),
                scope.get<CameraManager>()
        )
    }
}
