/*
 * Creates an AppSettingsProvider backed by the scope's AppSettingsRepository and ignores the
 * injection parameters.
 */
package unnamed

object DependencyFactory3 : (KoinScope, InjectionParameters) -> AppSettingsProvider {
    override fun invoke(scope: KoinScope, parameters: InjectionParameters) =
        AppSettingsProvider(scope.get(AppSettingsRepository::class, null, null))
}
