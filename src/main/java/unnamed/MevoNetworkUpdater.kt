/*
 * Resolves the cached Mevo by id, then calls the network repository's connect with its
 * bleMacAddress, the converted item and the caller's flags. The Completable finishes when that
 * connect does.
 */
package unnamed

import io.reactivex.Completable

/**
 * Sends a network configuration to a cached Mevo.
 */
class MevoNetworkUpdater(
        private val getCachedMevoUseCase: CameraLookup,
        private val mevoNetworkRepository: MevoNetworkRepository) {

    fun updateMevoNetwork(mevoId: String, item: StatefulItem,
                          arguments: WifiConfigBase, trySoftAp: Boolean, dontReboot: Boolean): Completable {
        // connect runs only for a Mevo the lookup emits; if the lookup errors, connect is skipped
        // and the error is passed on.
        return getCachedMevoUseCase(mevoId).flatMapCompletable {
            mevoNetworkRepository.connect(it.bleMacAddress, item.toDomain(),
                    arguments, trySoftAp, dontReboot)
        }
    }
}
