package unnamed

class TransitionTypeUseCase2(
    dispatchers: DispatcherProvider,
    private val transitionTypeRepository: TransitionTypeRepository
) : BaseUseCase<Unit, Any>(dispatchers) {
    override suspend fun doWork(params: Unit) = this.loadTransitionType()
    suspend fun loadTransitionType() {
        // The returned value is discarded, so doWork completes with Unit.
        transitionTypeRepository.getTransitionType()
    }
}
