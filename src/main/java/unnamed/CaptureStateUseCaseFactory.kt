/*
 * Creates a CaptureStateUseCase from one dependency pulled from the scope, ignoring the
 * parameters.
 */
package unnamed

class CaptureStateUseCaseFactory() : (KoinScope, ParametersHolder) -> CaptureStateUseCase {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): CaptureStateUseCase {
        return CaptureStateUseCase(scope.get(null, null))
    }
}
