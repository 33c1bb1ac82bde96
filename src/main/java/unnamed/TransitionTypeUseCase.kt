/*
 * Runs with no input and no output. Both doWork and executeSuspend end in the device store's
 * addDipToColor, so either entry point has the same effect.
 */
package unnamed

class TransitionTypeUseCase(dispatcherProvider: DispatcherProvider,
                            private val transitionTypeRepository: DeviceStore)
    : BaseUseCase<Unit, Unit>(dispatcherProvider) {

    override suspend fun doWork(input: Unit) {
        executeSuspend()
    }

    suspend fun executeSuspend() {
        transitionTypeRepository.addDipToColor()
    }
}

// The dip-to-colour screen's reset (DipToColorViewModelFactory).
typealias ResetDipToColorUseCase = TransitionTypeUseCase
