package unnamed

object MevoSettingsRepositoryDefinition : (KoinScope, ParametersHolder) -> MevoSettingsRepository {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(scope: KoinScope, params: ParametersHolder): MevoSettingsRepository =
        SettingsRepository(scope.get<CameraManager>())
}
