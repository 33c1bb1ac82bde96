package unnamed

class SetMevoSettingUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : BaseUseCase<SetMevoSettingParams, Unit>(coroutineDispatcherProvider) {

    /**
     * Only the system sound volume is written, using the key and volume from params; no other
     * setting changes.
     */
    override suspend fun doWork(params: SetMevoSettingParams) {
        mevoSettingsRepository.setSystemSound(params.key, params.volume)
    }
}
