/*
 * Use case run through BaseUseCase with the given dispatchers; its work is to have the device
 * store add the cross-fade transition.
 */
package unnamed

class TransitionTypeInitializer(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore
) : BaseUseCase<Unit, Unit>(dispatcherProvider) {

    override suspend fun doWork(params: Unit) = loadTransitionTypes()

    suspend fun loadTransitionTypes() {
        transitionTypeRepository.addCrossFade()
    }
}
