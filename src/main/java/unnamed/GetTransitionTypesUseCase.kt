package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Wraps the repository's transition types in two flow layers before handing them to callers.
 */
class GetTransitionTypesUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore
) : UseCase<Unit, VideoTransition>(dispatcherProvider) {

    override fun execute(parameters: Unit): Flow<Resource<VideoTransition, Exception>> {
        return FilteringFlow(FirstMatchingFlow(transitionTypeRepository.getTransitions()))
    }
}

// The dip-to-colour screen's name for it (DipToColorViewModelFactory builds the screen with this class).
typealias ObserveDipToColorUseCase = GetTransitionTypesUseCase
