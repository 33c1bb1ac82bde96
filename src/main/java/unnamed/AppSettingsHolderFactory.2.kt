package unnamed

/**
 * Builds the holder from the settings repository alone; parametersHolder is not used.
 */
object AppSettingsHolderFactory: Function2<Scope, ParametersHolder, AppSettingsHolder6> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppSettingsHolder6 {
        return AppSettingsHolder6(
                repository = scope.get<AppSettingsRepository>()
        )
    }
}
