package unnamed

class SettingsFlowUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    val mevoSettingsRepository: MevoSettingsRepository
) : UseCase<String, MevoSettings>(coroutineDispatcherProvider) {

    override fun execute(parameters: String): Flow2<Resource<MevoSettings, Exception>> {
        // Wraps the settings stream for the given id as success resources.
        return ResultWrappingFlow(mevoSettingsRepository.observeById(parameters))
    }

}

// The camera screens' name for it (MevoSettingsViewModelFactory passes this class).
typealias MevoSettingsParamsUseCase = SettingsFlowUseCase
