/*
 * Turns the OTG setting of one camera on or off.
 */
package unnamed

class MevoSettingsSaveUseCase2(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
): BaseUseCase<ChangeExternalUsbPowerParams, Unit>(
    coroutineDispatcherProvider
) {

    override suspend fun execute(parameters: ChangeExternalUsbPowerParams) {
        // The id picks the camera, and value is the new OTG state passed straight to the
        // repository.
        mevoSettingsRepository.setOtgEnabled(parameters.id, parameters.value)
    }
}
