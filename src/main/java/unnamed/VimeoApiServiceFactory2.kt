package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory as JsonConverterFactory

object VimeoApiServiceFactory2 : (KoinScope, ParametersHolder) -> VimeoAuthService {
    /**
     * Every call builds a new Retrofit instance and HTTP client, with AuthHeaderInterceptor (client credentials) attached to
     * all requests.
     */
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): VimeoAuthService =
            Retrofit.Builder()
                    .baseUrl(scope.get<ApiKeysProvider>(ApiKeysProvider::class, null, null).vimeoBaseUrl())
                    .addCallAdapterFactory(RxCallAdapterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create(moshi))
                    .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build())
                    .build()
                    .create(VimeoAuthService::class.java)
}
