/*
 * Holds one prepared destination in memory. Storing replaces it and clear empties it, each only
 * when the returned Completable runs; get reads at subscription, giving Success (flag false) or an
 * IllegalStateException error when empty.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

class CachedDestinationStore : PreparedDestinationRepository {
    private var cached: PreparedStreamDestination? = null

    override fun store(destination: PreparedStreamDestination): Completable = Completable.fromRunnable {
        cached = destination
    }

    override fun clear(): Completable = Completable.fromRunnable { cached = null }

    override fun get(): Single<Resource<PreparedStreamDestination, Exception>> = Single
            .fromCallable {
                cached?.let { Resource.Success(it, false) } ?: Resource.Error(IllegalStateException("No preepared destination"))
            }
}
