/*
 * Builds a new GetSha512FromFileUseCase on each call, ignoring the scope and parameters.
 */
package unnamed

object GetSha512FromFileUseCaseDefinition : (KoinScope, ParametersHolder) -> GetSha512FromFileUseCase {
    override fun invoke(scope: KoinScope, params: ParametersHolder) = GetSha512FromFileUseCase()
}
