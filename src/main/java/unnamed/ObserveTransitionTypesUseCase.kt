package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

class ObserveTransitionTypesUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: TransitionTypeRepository,
    private val appSettingsRepository: AppSettingsRepository
) : UseCase<Unit, Flow<List<VideoTransition>>>(dispatcherProvider) {

    /**
     * Emits again whenever either the transition list or the settings change, once both have
     * produced a value.
     */
    override fun execute(parameters: Unit): Flow<List<VideoTransition>> {
        return transitionTypeRepository.observeTransitionTypes()
            .combine(
                appSettingsRepository.observeSettings().asFlow()
            ) { videoTransitions, appSettings ->
                videoTransitions to appSettings.transitionType
            }
            .map { (videoTransitions, activeType) ->
                videoTransitions.map { videoTransition ->
                    videoTransition.copy(isActive = videoTransition.type == activeType)
                }
            }
    }
}
