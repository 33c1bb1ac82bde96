package unnamed

class ChangePowerOnOffWithUsbCableUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : BaseUseCase<ChangeMevoPowerOnOffWithUsbCableParams, Unit>(coroutineDispatcherProvider) {

    /**
     * Sets whether the camera powers on and off with the USB cable (both power option flags).
     */
    override suspend fun doWork(params: ChangeMevoPowerOnOffWithUsbCableParams) {
        mevoSettingsRepository.setPowerSaving(params.id, params.value)
    }
}
