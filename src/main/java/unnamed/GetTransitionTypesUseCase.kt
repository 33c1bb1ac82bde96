package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Wraps the repository's transition types in two flow layers before handing them to callers.
 */
class GetTransitionTypesUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: TransitionTypeRepository
) : UseCase<Unit, Flow<List<VideoTransition>>>(dispatcherProvider) {

    override fun createFlow(parameters: Unit): Flow<List<VideoTransition>> {
        return TransitionTypeResultFlow(TransitionTypeListFlow(transitionTypeRepository.getTransitionTypes()))
    }
}
