package unnamed

class SettingsFlowUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    val mevoSettingsRepository: MevoSettingsRepository
) : UseCase<Nothing, String>(coroutineDispatcherProvider) {

    override fun createSettingsFlow(parameters: String): Flow2<StatusEvent<Nothing>> {
        // Wraps the settings stream for the given id as status events carrying no data.
        return StatusFlowMapper(mevoSettingsRepository.observeSettings(parameters), this)
    }

}
