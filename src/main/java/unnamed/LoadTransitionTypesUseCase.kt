package unnamed

/**
 * Returns the transition types held by the device store.
 */
class LoadTransitionTypesUseCase(
    dispatcherProvider: DispatcherProvider2,
    private val transitionTypeRepository: DeviceStore,
) : BaseUseCase<Unit, List<TransitionType>>(dispatcherProvider) {

    override suspend fun doWork(params: Unit): List<TransitionType> =
        transitionTypeRepository.getTransitionTypes()
}
