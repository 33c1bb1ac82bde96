/*
 * Passes a YoutubeAuthConfig's access token, with a "Bearer " prefix, to the provider's token
 * handler.
 */
package unnamed

import io.reactivex.SingleSource

class BearerTokenMapper3<T, R>(
    private val provider: BearerTokenProvider
) : Mapper<Any, Any> {

    override fun apply(t: Any): Any {
        // The input must be a YoutubeAuthConfig, or the cast throws.
        return provider.tokenHandler("Bearer ${(t as YoutubeAuthConfig).accessToken}") as SingleSource<*>
    }
}
