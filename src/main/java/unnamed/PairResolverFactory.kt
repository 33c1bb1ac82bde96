package unnamed

/**
 * Builds the camera lookup from the scoped MAC store and camera repository.
 */
object PairResolverFactory : Function2<Scope, ka6, CameraLookup> {
    override fun invoke(p1: Scope, p2: ka6): CameraLookup {
        return CameraLookup(
                macStore = p1.get(),
                cameraRepository = p1.get()
        )
    }
}
