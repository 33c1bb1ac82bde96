package unnamed

/**
 * Builds the stream state use case from the scoped capture state repository.
 */
object ProviderWrapperFactory : Function2<Scope, ka6, StreamStateUseCase> {
    override fun invoke(p1: Scope, p2: ka6): StreamStateUseCase {
        return StreamStateUseCase(
            captureStateRepository = p1.get()
        )
    }
}
