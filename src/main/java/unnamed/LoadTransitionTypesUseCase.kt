/*
 * Use case with no input that returns the video transitions loaded from the DeviceStore.
 */
package unnamed

class LoadTransitionTypesUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore,
) : BaseUseCase<Unit, List<VideoTransition>>(dispatcherProvider) {

    override suspend fun doWork(params: Unit): List<VideoTransition> =
        transitionTypeRepository.loadTransitions()
}
