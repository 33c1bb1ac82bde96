package unnamed

import io.reactivex.Completable

/**
 * Completes the destinations prepared for the stream on their platforms.
 */
abstract class BaseDestinationUseCase {

    abstract fun completeDestinations(updateTitle: Boolean): Completable
}
