package unnamed

/**
 * Plain holder that groups the camera lookup and network repository.
 */
class MevoDependencies2(
    val getCachedMevoUseCase: CameraLookup,
    val mevoNetworkRepository: MevoNetworkRepository
)
