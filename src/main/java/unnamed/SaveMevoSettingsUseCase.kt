/*
 * Use case whose work, run through BaseUseCase with the given dispatchers, passes a camera id and
 * its power button action to the settings repository.
 */
package unnamed

class SaveMevoSettingsUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : BaseUseCase<ChangeMevoPowerButtonActionParams, Unit>(coroutineDispatcherProvider) {

    /**
     * Sets what the camera's power button does.
     */
    override suspend fun doWork(params: ChangeMevoPowerButtonActionParams) {
        mevoSettingsRepository.setPowerButtonAction(params.id, params.action)
    }
}
