package unnamed

import io.reactivex.Completable

/**
 * Groups the cached-Mevo lookup with the network repository so both are injected together.
 */
class MevoRepositories(
    val getCachedMevoUseCase: CameraLookup,
    val mevoNetworkRepository: MevoNetworkRepository,
) {
    /** Forgets the row's network on the camera, addressed by the camera's BLE MAC. */
    operator fun invoke(mevoId: String, item: StatefulItem): Completable =
        getCachedMevoUseCase(mevoId).flatMapCompletable {
            mevoNetworkRepository.forget(it.bleMacAddress, item.toDomain())
        }
}
