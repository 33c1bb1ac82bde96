/*
 * Use case that writes the LED mode from the params to the repository for the device id in the
 * params.
 */
package unnamed

class UpdateMevoSettingsUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : BaseUseCase<ChangeMevoLedModeParams, Unit>(coroutineDispatcherProvider) {

    override suspend fun doWork(params: ChangeMevoLedModeParams) {
        mevoSettingsRepository.setLedMode(params.id, params.mode)
    }

}
