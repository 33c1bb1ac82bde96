/*
 * Starts a camera connection and records its progress in the input repository.
 */
package unnamed

import io.reactivex.Completable

class MevoInputConnector2(
    private val mevoInputRepository: MevoInputRepository,
    private val connectMevoInputUseCase: ConnectMevoHelper
) {

    fun connect(id: String): Completable {
        return connectMevoInputUseCase.connectMevo(
            id,
            true
        ).doOnSubscribe {
            // Runs on every subscription, so each retry or resubscribe sets CONNECTING again.
            mevoInputRepository.setConnectionState(id, ConnectionState.CONNECTING)
        }.doOnError {
            // A failed connection is marked CONNECTION_LOST; success changes no state here.
            mevoInputRepository.setConnectionState(id, ConnectionState.CONNECTION_LOST)
        }
    }
}
