package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The destination prepared for the running stream (its RTMP address and key), kept until the
 * stream ends.
 */
interface PreparedDestinationRepository {
    fun store(destination: PreparedStreamDestination): Completable
    fun clear(): Completable
    fun get(): Single<Resource<PreparedStreamDestination, Exception>>
}
