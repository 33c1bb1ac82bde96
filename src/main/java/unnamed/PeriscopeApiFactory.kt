/*
 * Builds the Periscope auth API with Retrofit, using the base URL from ApiKeysProvider, Rx call
 * adaptation and the moshi converter. Each call creates its own Retrofit instance and default
 * OkHttpClient.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory as JsonConverterFactory

object PeriscopeApiFactory : (KoinScope, ParametersHolder) -> PeriscopeAuthApi {

    override fun invoke(scope: KoinScope, params: ParametersHolder): PeriscopeAuthApi {
        val retrofit = Retrofit
            .Builder()
            .baseUrl(scope.get<ApiKeysProvider>().periscopeBaseUrl())
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .addConverterFactory(JsonConverterFactory.create(moshi))
            .client(OkHttpClient.Builder().build())
            .build()

        return retrofit.create(PeriscopeAuthApi::class.java)
    }
}
