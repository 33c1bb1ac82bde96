package unnamed

/**
 * Koin-style factory: resolves the dispatcher provider and settings repository from the scope; the
 * params argument is unused.
 */
object KoinPlatformFactory {
    val instance: (qa6, ka6) -> ProductionRepositoryPair = { koinScope, params ->
        ProductionRepositoryPair(
            coroutineDispatcherProvider = koinScope.get(CoroutineDispatcherProvider::class, null, null) as CoroutineDispatcherProvider,
            mevoSettingsRepository = koinScope.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository
        )
    }
}
