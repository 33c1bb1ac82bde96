package unnamed

import android.net.Uri
import java.net.HttpURLConnection

/**
 * Vimeo's web sign-in (OAuth 2.0 code flow on the Vimeo API host, the scopes PermissionCheckMapper
 * requires): the redirect carries the code that AuthActivity exchanges for a token, or an error.
 */
class VimeoOAuthWebClient(private val apiKeysProvider: ApiKeysProvider) : WebViewClientBase() {

    override val redirectUrl = "exampleapp://oauth/vimeo"

    override val authUrl: String
        get() = Uri.parse(apiKeysProvider.vimeoBaseUrl() + "oauth/authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", "CLIENT_ID_PLACEHOLDER")
            .appendQueryParameter("redirect_uri", redirectUrl)
            .appendQueryParameter("scope", "public private upload edit create delete")
            .build().toString()

    override fun handleRedirect(url: String) {
        val code = Uri.parse(url).getQueryParameter("code")
        if (code != null) {
            authCallback?.startAuth(AuthRequest.VimeoAuth(code, redirectUrl))
        } else {
            authCallback?.onAuthError(HttpURLConnection.HTTP_UNAUTHORIZED)
        }
    }
}
