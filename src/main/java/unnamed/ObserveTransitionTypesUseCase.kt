/*
 * Combines the stored video transitions with the app settings stream into display items that mark
 * which transition is selected and which are not cuts.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

class ObserveTransitionTypesUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore,
    private val appSettingsRepository: AppSettingsRepository
) : UseCase<Unit, List<TransitionTypeItem>>(dispatcherProvider) {

    override fun execute(parameters: Unit): Flow<Resource<List<TransitionTypeItem>, Exception>> {
        // combine emits again whenever either source changes, once both have produced a value;
        // each item is named by its type, selected when that type equals the settings' selected
        // type, and flagged false only for CUT.
        return transitionTypeRepository.getTransitions()
            .combine(
                appSettingsRepository.observeSettings().asFlow()
            ) { videoTransitions, appSettings ->
                videoTransitions to appSettings.selectedTransitionType
            }
            .map { (videoTransitions, activeType) ->
                Resource.Success(videoTransitions.map { videoTransition ->
                    TransitionTypeItem(videoTransition.type.name, videoTransition, videoTransition.type == activeType, videoTransition.type != VideoTransition.TransitionType.CUT)
                })
            }
    }
}
