/*
 * Passes the ID and brightness from ChangeLedBackBrightnessParams to the repository's back LED
 * setter and returns that call's result from doWork.
 */
package unnamed

class ConnectionSettingsUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) :
    BaseUseCase<ChangeLedBackBrightnessParams, Unit>(coroutineDispatcherProvider) {
    override suspend fun doWork(params: ChangeLedBackBrightnessParams) =
        mevoSettingsRepository.setLedBackBrightness(params.id, params.brightness)
}
