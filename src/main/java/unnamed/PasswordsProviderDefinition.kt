/*
 * Koin factory building a PasswordsProvider from the dependency scope.get() resolves.
 */
package unnamed

object PasswordsProviderDefinition : (KoinScope, ParametersHolder) -> PasswordsProvider {
    override fun invoke(scope: KoinScope, params: ParametersHolder) = PasswordsProvider(scope.get())
}
