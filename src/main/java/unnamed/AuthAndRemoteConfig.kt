/*
 * Pairs auth config with remote config; check returns a deferred Single that runs
 * YoutubeAppIdCheck on this pair only when subscribed.
 */
package unnamed

import io.reactivex.Single

class AuthAndRemoteConfig(
    val authConfigRepository: AuthConfigRepository,
    val remoteConfig: ApplicationRemoteConfig,
) {
    fun check(): Single<Resource<Boolean, DestinationErrors>> = Single.fromCallable(YoutubeAppIdCheck(this))
}
