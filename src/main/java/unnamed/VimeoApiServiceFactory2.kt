package unnamed

import retrofit2.Retrofit

object VimeoApiServiceFactory2 : (KoinScope, ParametersHolder) -> VimeoAuthService {
    /**
     * Every call builds a new Retrofit instance and HTTP client, with AuthInterceptor attached to
     * all requests.
     */
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): VimeoAuthService =
            Retrofit.Builder()
                    .baseUrl("https://api.vimeo.com")
                    .addCallAdapterFactory(RxCallAdapterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create(moshi))
                    .client(newClientBuilder().addInterceptor(AuthInterceptor()).build())
                    .build()
                    .create(VimeoAuthService::class.java)
}
