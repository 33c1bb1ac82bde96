package unnamed

/**
 * Builds the camera lookup from the scoped MAC store and camera repository.
 */
object PairResolverFactory : Function2<Scope, ka6, CameraLookup> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(p1: Scope, p2: ka6): CameraLookup {
        return CameraLookup(
                cameraMacAddressDataSource = p1.get(),
                mevoCameraRepository = p1.get()
        )
    }
}
