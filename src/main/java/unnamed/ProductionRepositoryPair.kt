package unnamed

class ProductionRepositoryPair(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : BaseUseCase<ChangeMevoPowerExternalUsbDeviceParams, Unit>(coroutineDispatcherProvider) {

    /**
     * Sets whether the camera powers an external USB device (otg_enable).
     */
    override suspend fun doWork(params: ChangeMevoPowerExternalUsbDeviceParams) {
        mevoSettingsRepository.setOtgEnabled(params.id, params.value)
    }
}
