package unnamed

import retrofit2.Retrofit

/**
 * Provides the Twitch ID API service built with Retrofit.
 */
@Suppress("FunctionName")
object TwitchIdServiceProvider : Function2<qa6, @ParameterName(name = "it") ka6, TwitchAuthApi> {
    /**
     * Builds a new Retrofit instance and OkHttp client on every call, with all paths resolved
     * against the Twitch ID host.
     */
    override fun invoke(p1: qa6, p2: ka6): TwitchAuthApi =
    Retrofit.Builder()
            .baseUrl("https://id.twitch.tv")
            .addCallAdapterFactory(rc6.b())
            .addConverterFactory(vc6.c(ApiJson.instance))
            .client(AuthDependencies.newClientBuilder().build())
            .build()
            .create(TwitchAuthApi::class.java)
}
