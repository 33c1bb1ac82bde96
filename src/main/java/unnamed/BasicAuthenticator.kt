package unnamed

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers an HTTP 401 with basic credentials; a request that already carried them is not retried.
 */
class BasicAuthenticator(private val login: String, private val password: String?) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val credential = Credentials.basic(login, password ?: "")
        if (credential == response.request.header("Authorization")) return null
        return response.request.newBuilder().header("Authorization", credential).build()
    }
}
