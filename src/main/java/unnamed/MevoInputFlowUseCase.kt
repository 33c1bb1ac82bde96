package unnamed

class MevoInputFlowUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoInputRepository: MevoInputRepository
) : UseCase<String, ConnectionState>(coroutineDispatcherProvider) {

    override fun execute(parameters: String): Flow2<ConnectionState> {
        // Repeated identical states are dropped, so collectors see only changes for the given
        // input id.
        return InputConnectionStateFlow(mevoInputRepository.observeInputs().asFlow(), parameters)
            .distinctUntilChanged()
    }
}
