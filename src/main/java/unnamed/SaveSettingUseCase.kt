/*
 * Writes a device's LED brightness to the settings repository, running as a BaseUseCase on
 * dispatchers from the provider.
 */
package unnamed

class SaveSettingUseCase(coroutineDispatcherProvider: DispatcherProvider, val mevoSettingsRepository: MevoSettingsRepository) :
    BaseUseCase<ChangeMevoLedBrightnessParams, Unit>(coroutineDispatcherProvider) {

    override suspend fun doWork(params: ChangeMevoLedBrightnessParams) {
        mevoSettingsRepository.setLedBrightness(params.id, params.brightness)
    }
}
