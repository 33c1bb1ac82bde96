package unnamed

import kotlinx.coroutines.flow.Flow

class TransitionTypesUseCase(
    dispatcherProvider: DispatcherProvider,
    val transitionTypeRepository: DeviceStore,
) : UseCase<Unit, VideoTransition>(dispatcherProvider) {
    /**
     * Wraps the repository stream twice: first mapping, then exposing it as a DataFlow.
     */
    override fun execute(parameters: Unit): Flow<Resource<VideoTransition, Exception>> {
        return SafeFlowWrapper(FirstMatchFlow(transitionTypeRepository.getTransitions()))
    }
}

// The edge-wipe screen's name for it (EdgeWipeViewModelFactory builds the screen with this class).
typealias ObserveEdgeWipeSettingsUseCase = TransitionTypesUseCase
