/*
 * Builds a SaveMevoCredentialsUseCase from the scope's DispatcherProvider and
 * MevoSettingsRepository. They are passed by position in that order, so the constructor's
 * parameter order must match.
 */
package unnamed

object SaveMevoCredentialsUseCaseFactory : (KoinScope, ParametersHolder) -> SaveMevoCredentialsUseCase {

    override fun invoke(scope: KoinScope, params: ParametersHolder): SaveMevoCredentialsUseCase {
        return SaveMevoCredentialsUseCase(
            scope.get(
                DispatcherProvider::class, null, null
            ), scope.get(
                MevoSettingsRepository::class, null, null
            )
        )
    }
}
