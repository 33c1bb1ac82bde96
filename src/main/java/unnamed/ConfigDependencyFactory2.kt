/*
 * Builds an AppSettingsLoader from the scope's resolved dependency and ignores the parameters.
 */
package unnamed

object ConfigDependencyFactory2 : (KoinScope, ParametersHolder) -> AppSettingsLoader {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): AppSettingsLoader =
            AppSettingsLoader(scope.get())
}
