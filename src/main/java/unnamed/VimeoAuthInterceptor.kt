package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored Vimeo access token to every request of the Vimeo API.
 */
class VimeoAuthInterceptor(
    private val authConfig: AuthConfigRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val config = authConfig.getAuthConfig(GoLivePlatform.VIMEO).blockingGet() as VimeoAuthConfig
        val authRequest =
            chain.request().newBuilder().addHeader("Authorization", "Bearer ${config.accessToken}").build()
        return chain.proceed(authRequest)
    }
}
