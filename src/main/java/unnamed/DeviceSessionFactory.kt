package unnamed

/**
 * Builds MevoSettingsFetchUseCase from the dispatcher provider and settings repository in scope.
 */
object DeviceSessionFactory : Function2<qa6, ka6, MevoSettingsFetchUseCase> {
    override fun invoke(scope: qa6, parameters: ka6): MevoSettingsFetchUseCase {
        return MevoSettingsFetchUseCase(
            coroutineDispatcherProvider = scope.get(CoroutineDispatcherProvider::class, null, null),
            repository = scope.get(MevoSettingsRepository::class, null, null)
        )
    }
}
