/*
 * A use case whose only work is to pass the camera id and auto turn-off flag from its params to
 * the settings repository.
 */
package unnamed

class AutoTurnOffUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : BaseUseCase<ChangeMevoAutoTurnOffParams, Unit>(coroutineDispatcherProvider) {

    /**
     * Turns the camera's automatic power-off on or off.
     */
    override suspend fun doWork(params: ChangeMevoAutoTurnOffParams) {
        mevoSettingsRepository.setAutoTurnOff(params.id, params.autoTurnOff)
    }
}
