/*
 * Applies a camera password change: writes the password to settings, flags it enabled only when
 * non-empty, and on request also saves it to the password store.
 */
package unnamed

import kotlinx.coroutines.withContext

class MevoSettingsSaveUseCase(
    private val coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository,
    private val passwordsStorage: MevoPasswordStore,
) : BaseUseCase<ChangeMevoPasswordParams, Unit>(coroutineDispatcherProvider) {
    override suspend fun doWork(params: ChangeMevoPasswordParams) {
        mevoSettingsRepository.setCameraPassword(params.id, params.password)
        // An empty password gives setEnabled(id, false); "abc" gives true.
        mevoSettingsRepository.setEnabled(params.id, params.password.length > 0)
        if (params.savePassword) {
            // Only the store write is moved to the io() dispatcher.
            withContext(coroutineDispatcherProvider.io()) {
                passwordsStorage.savePassword(params.id, params.password)
            }
        }
    }
}
