/*
 * Builds a WelcomeStepsSettingsHolder around the AppSettingsRepository taken from the given scope;
 * parameters are ignored.
 */
package unnamed

object AuthServiceFactory : (KoinScope, ParametersHolder) -> WelcomeStepsSettingsHolder {

    override fun invoke(scope: KoinScope, params: ParametersHolder): WelcomeStepsSettingsHolder {
        return WelcomeStepsSettingsHolder(scope.get(AppSettingsRepository::class, null, null))
    }
}
