/*
 * Koin factory that reads the base URL from the scope's ApiKeysProvider at resolution time. It
 * adapts calls through RxCallAdapterFactory and converts bodies with Moshi, using the shared moshi
 * instance.
 */
package unnamed

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Provides the Twitch ID API service built with Retrofit.
 */
@Suppress("FunctionName")
object TwitchIdServiceProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, TwitchAuthApi> {
    /**
     * Each resolution builds a new OkHttpClient with default settings, so it shares no
     * interceptors or connection pool with other clients.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): TwitchAuthApi =
    Retrofit.Builder()
            .baseUrl(p1.get<ApiKeysProvider>(ApiKeysProvider::class, null, null).twitchIdBaseUrl())
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(OkHttpClient.Builder().build())
            .build()
            .create(TwitchAuthApi::class.java)
}
