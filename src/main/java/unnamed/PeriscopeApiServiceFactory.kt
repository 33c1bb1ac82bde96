/*
 * Assembles a Retrofit PeriscopeApi from scope dependencies: base URL, Rx call adapter, shared
 * Moshi converter and an HTTP client with an auth interceptor.
 */
package unnamed

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Creates PeriscopeApi with a Moshi converter and an auth interceptor.
 */
object PeriscopeApiServiceFactory : Function2<KoinScope, ParametersHolder, PeriscopeApi> {

    override fun invoke(scope: KoinScope, params: ParametersHolder): PeriscopeApi {
        val retrofitBuilder = Retrofit.Builder()

        // Retrofit rejects a base URL whose path does not end in a slash.
        retrofitBuilder.baseUrl(scope.get<ApiKeysProvider>().periscopeBaseUrl())

        val callAdapterFactory = RxCallAdapterFactory.create()
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory)

        val converterFactory = MoshiConverterFactory.create(MoshiProvider2.moshi)
        retrofitBuilder.addConverterFactory(converterFactory)

        val authConfigRepository = scope.get<AuthConfigRepository>()
        val authInterceptor = PeriscopeAuthInterceptor(authConfigRepository)
        val httpClient = createHttpClient(authInterceptor)
        retrofitBuilder.client(httpClient)

        // create returns a proxy whose method annotations describe the requests.
        return retrofitBuilder.build().create(PeriscopeApi::class.java)
    }
}
