/*
 * Sets a camera's system sound: doWork forwards the params' camera id and mode to the settings
 * repository.
 */
package unnamed

class SetMevoSettingUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : BaseUseCase<SpeakerModeParams, Unit>(coroutineDispatcherProvider) {

    override suspend fun doWork(params: SpeakerModeParams) {
        mevoSettingsRepository.setSystemSound(params.mevoId, params.mode)
    }
}
