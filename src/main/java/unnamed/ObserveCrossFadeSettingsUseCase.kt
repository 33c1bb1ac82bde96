package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored cross-fade preset, again on every change of the transition table.
 */
class ObserveCrossFadeSettingsUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore
) : UseCase<Unit, VideoTransition>(dispatcherProvider) {

    override fun execute(parameters: Unit): Flow<Resource<VideoTransition, Exception>> {
        return FilteringFlow(transitionTypeRepository.getTransitions()
            .map { transitions -> transitions.first { it.type == VideoTransition.TransitionType.CROSS_FADE } })
    }
}
