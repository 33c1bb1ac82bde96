package unnamed

class ExecuteUseCaseCoroutine(val completeUseCase: CollectableFlow) {
    /**
     * Collects the flow to completion, ignoring every emitted value.
     */
    suspend operator fun invoke() {
        completeUseCase.collect(NoOpCollector)
    }
}
