/*
 * Use case whose doWork ignores its Unit parameter and calls addEdgeWipe on the DeviceStore; the
 * dispatchers are only passed on to BaseUseCase.
 */
package unnamed

class TransitionTypeUseCase2(
    dispatchers: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore
) : BaseUseCase<Unit, Any>(dispatchers) {
    override suspend fun doWork(params: Unit) = this.loadTransitionType()
    /**
     * Can also be called directly, without going through doWork.
     */
    suspend fun loadTransitionType() {
        transitionTypeRepository.addEdgeWipe()
    }
}

// The edge-wipe screen's reset (built by edgeDirectionDefinition).
typealias ResetEdgeWipeSettingsUseCase = TransitionTypeUseCase2
