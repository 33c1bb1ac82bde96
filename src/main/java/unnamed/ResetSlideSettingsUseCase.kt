package unnamed

class ResetSlideSettingsUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore
) : BaseUseCase<Unit, Unit>(dispatcherProvider) {

    /**
     * Puts the slide preset back to its defaults.
     */
    override suspend fun doWork(param: Unit) = transitionTypeRepository.addSlide()
}
