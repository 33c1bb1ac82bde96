/*
 * Holds the auth config repository and remote config; check() runs FacebookAppIdCheck once per
 * subscription.
 */
package unnamed

import io.reactivex.Single

class AuthRemoteConfig(
    val authConfigRepository: AuthConfigRepository,
    val remoteConfig: ApplicationRemoteConfig
) {
    fun check(): Single<Resource<Boolean, SealedStateTypes>> = Single.fromCallable(FacebookAppIdCheck(this))
}
