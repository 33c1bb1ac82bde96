/*
 * Adds a bearer Authorization header to each outgoing request, using the Periscope access token
 * from the auth config repository.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import okhttp3.Interceptor
import okhttp3.Response

class PeriscopeAuthInterceptor(
    private val repository: AuthConfigRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the calling thread until the config is read, and a config of any other type makes
        // the cast throw.
        val authConfig = repository.getAuthConfig(GoLivePlatform.PERISCOPE).blockingGet() as PeriscopeAuthConfig
        val authRequest =
            chain.request().newBuilder().addHeader("Authorization", "Bearer ${authConfig.accessToken}").build()
        return chain.proceed(authRequest)
    }
}
