package unnamed

import io.reactivex.Completable

/**
 * Plain holder that groups the camera lookup and network repository.
 */
class MevoDependencies2(
    val getCachedMevoUseCase: CameraLookup,
    val mevoNetworkRepository: MevoNetworkRepository
) {
    /** Asks for a fresh scan: the repository pairs the next scan with a disconnect event. */
    operator fun invoke(mevoId: String): Completable =
        getCachedMevoUseCase(mevoId).flatMapCompletable { mevoNetworkRepository.disconnect(it.bleMacAddress) }
}
