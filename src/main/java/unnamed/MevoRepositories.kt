package unnamed

/**
 * Groups the cached-Mevo lookup with the network repository so both are injected together.
 */
class MevoRepositories(
    val getCachedMevoUseCase: CameraLookup,
    val mevoNetworkRepository: MevoNetworkRepository,
)
