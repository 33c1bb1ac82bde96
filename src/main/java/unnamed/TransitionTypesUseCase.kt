package unnamed

class TransitionTypesUseCase(
    dispatcherProvider: DispatcherProvider,
    val transitionTypeRepository: TransitionTypeRepository,
) : UseCase<Unit, List<VideoTransition>>(dispatcherProvider) {
    /**
     * Wraps the repository stream twice: first mapping, then exposing it as a DataFlow.
     */
    override fun observeTransitionTypes(parameters: Unit): DataFlow<List<VideoTransition>> {
        return TransitionTypesFlow(TransitionTypesMappingFlow(transitionTypeRepository.getTransitionTypes()))
    }
}
