package unnamed

import retrofit2.Retrofit

object PeriscopeApiFactory : (KoinScope, ParametersHolder) -> PeriscopeAuthApi {

    override fun invoke(scope: KoinScope, params: ParametersHolder): PeriscopeAuthApi {
        // Builds a fresh client and Retrofit instance on every call; nothing is cached here.
        val retrofit = Retrofit
            .Builder()
            .baseUrl("https://public-api.periscope.tv")
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .addConverterFactory(JsonConverterFactory.create(moshi))
            .client(newClientBuilder().build())
            .build()

        // The interface methods resolve against the periscope base URL.
        return retrofit.create(PeriscopeAuthApi::class.java)
    }
}
