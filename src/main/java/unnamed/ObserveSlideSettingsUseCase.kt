package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The stored slide preset, again on every change of the transition table.
 */
class ObserveSlideSettingsUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore
) : UseCase<Unit, VideoTransition>(dispatcherProvider) {

    override fun execute(parameters: Unit): Flow<Resource<VideoTransition, Exception>> {
        return FilteringFlow(SlideTransitionFlow(transitionTypeRepository.getTransitions()))
    }
}
