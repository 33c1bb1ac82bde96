package unnamed

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the YouTube Data API client. The address comes from ApiKeysProvider, like the clients
 * built with the same keys.
 */
class YoutubeApiDefinition : (KoinScope, ParametersHolder) -> YoutubeApi {
    override fun invoke(scope: KoinScope, params: ParametersHolder): YoutubeApi {
        val apiKeysProvider: ApiKeysProvider = scope.get(ApiKeysProvider::class, null, null)
        return Retrofit.Builder()
            .baseUrl(apiKeysProvider.baseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(MoshiProvider2.moshi))
            .build()
            .create(YoutubeApi::class.java)
    }

    companion object {
        @JvmField val INSTANCE = YoutubeApiDefinition()
    }
}
