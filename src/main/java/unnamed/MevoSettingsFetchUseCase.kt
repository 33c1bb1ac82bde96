/*
 * Use case that returns the repository's settings for a device id, or null when the repository
 * returns none.
 */
package unnamed

class MevoSettingsFetchUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : BaseUseCase<String, MevoSettings?>(coroutineDispatcherProvider) {

    override suspend fun doWork(mevoId: String): MevoSettings? {
        return mevoSettingsRepository[mevoId]
    }

}
