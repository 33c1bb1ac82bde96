package unnamed

/**
 * Positional arguments; this order must match the CameraStatusHelper constructor.
 */
object CameraStatusHelperFactory : Function2<Scope, ParametersHolder, CameraStatusHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CameraStatusHelper {
        return CameraStatusHelper(
                scope.get<DispatcherProvider>(),
                scope.get<CameraManager>()
        )
    }
}
