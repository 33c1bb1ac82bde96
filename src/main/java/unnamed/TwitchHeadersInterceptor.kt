package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every Twitch API request carries: the app's client id (a placeholder, as in
 * TwitchAuthRepository) and the API version the kraken calls answer in. The access token comes
 * with each call (TwitchApi's Authorization parameter).
 */
class TwitchHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("Client-ID", "YOUR_TWITCH_CLIENT_ID")
            .addHeader("Accept", "application/vnd.twitchtv.v5+json")
            .build()
        return chain.proceed(request)
    }
}
