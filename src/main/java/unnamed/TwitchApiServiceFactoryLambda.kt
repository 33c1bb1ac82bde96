/*
 * Koin factory that builds the TwitchApi Retrofit service. It takes the base URL from
 * ApiKeysProvider and adds the Rx call adapter, a Moshi converter on the shared Moshi instance,
 * and an HTTP client carrying the Twitch headers interceptor.
 */
package unnamed

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class TwitchApiServiceFactoryLambda : Function2<KoinScope, ParametersHolder, TwitchApi> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): TwitchApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(p1.get<ApiKeysProvider>(ApiKeysProvider::class, null, null).twitchBaseUrl())
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(MoshiProvider2.moshi))
            .client(createHttpClient(TwitchHeadersInterceptor()))
            .build()
        return retrofit.create(TwitchApi::class.java)
    }
}
