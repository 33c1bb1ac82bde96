package unnamed

import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * The Periscope API client as the Periscope destinations, the stream monitor and the stream
 * preparation take it.
 */
class PeriscopeApiController(val api: PeriscopeApi) {

    /** Runs the deferred call (PeriscopeRegionFetcher, PublishBroadcastCall) when subscribed. */
    fun <T> execute(call: () -> SingleSource<out T>): Single<T> = Single.defer { call() }
}
