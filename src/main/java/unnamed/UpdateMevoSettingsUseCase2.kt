/*
 * Passes the params' id and autoWide flag to the repository's setResetCropOnDisconnect. The
 * dispatcher provider is only handed to BaseUseCase.
 */
package unnamed

class UpdateMevoSettingsUseCase2(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : BaseUseCase<ChangeMevoAutoWideOnDisconnectParams, Unit>(coroutineDispatcherProvider) {
    override suspend fun doWork(params: ChangeMevoAutoWideOnDisconnectParams) {
        mevoSettingsRepository.setResetCropOnDisconnect(params.id, params.autoWide)
    }
}
