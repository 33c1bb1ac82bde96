package unnamed

import kotlinx.coroutines.rx2.await

/**
 * Loads the app settings, sets the post-connection slides flag and saves them.
 * The [Unit] parameter is ignored.
 */
class ConfigSyncUseCase(
    provider: DispatcherProvider,
    private val repo: AppSettingsRepository
) : UnitCoroutineUseCase(provider) {

    override suspend fun doWork(params: Unit) {
        refreshAndSave()
    }

    /**
     * Reads the current settings, then saves a copy that changes only the slides flag to true. An
     * error from either call propagates.
     */
    suspend fun refreshAndSave() {
        repo.get().await()
            .copy(isPostConnectionSlidesShowed = true)
            .let { repo.save(it).await() }
    }
}
