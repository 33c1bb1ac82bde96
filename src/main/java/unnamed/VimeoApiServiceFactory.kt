/*
 * Builds the VimeoApi Retrofit service from these parts: the base URL from the ApiKeysProvider in
 * the Koin scope, an Rx call adapter, a Moshi converter over MoshiProvider2's instance, and an
 * HTTP client from createHttpClient. That client wraps an auth interceptor fed by the scope's
 * AuthConfigRepository.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object VimeoApiServiceFactory {
    val instance: (Scope, DefinitionParameters) -> VimeoApi = { koinScope, params ->
        Retrofit.Builder()
                .baseUrl((koinScope.get(ApiKeysProvider::class, null, null) as ApiKeysProvider).vimeoBaseUrl())
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(MoshiProvider2.moshi))
                .client(createHttpClient(VimeoAuthInterceptor(
                        authConfig = koinScope.get(AuthConfigRepository::class, null, null) as AuthConfigRepository
                )))
                .build()
                .create(VimeoApi::class.java)
    }
}
