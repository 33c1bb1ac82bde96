package unnamed

import android.net.Uri
import java.net.HttpURLConnection

/**
 * Periscope's web sign-in (OAuth 2.0 code flow on the Periscope site): the redirect carries the
 * code that AuthActivity exchanges for tokens with the app's keys, or an error.
 */
class PeriscopeOAuthClient : WebViewClientBase() {

    override val redirectUrl = "exampleapp://oauth/periscope"

    override val authUrl: String
        get() = Uri.parse("https://www.periscope.tv/oauth").buildUpon()
            .appendQueryParameter("client_id", CLIENT_ID)
            .appendQueryParameter("redirect_uri", redirectUrl)
            .appendQueryParameter("scope", "user broadcast")
            .build().toString()

    override fun handleRedirect(url: String) {
        val code = Uri.parse(url).getQueryParameter("code")
        if (code != null) {
            authCallback?.startAuth(AuthRequest.PeriscopeAuth(code, CLIENT_ID, CLIENT_SECRET, "authorization_code", redirectUrl))
        } else {
            authCallback?.onAuthError(HttpURLConnection.HTTP_UNAUTHORIZED)
        }
    }

    private companion object {
        const val CLIENT_ID = "YOUR_PERISCOPE_CLIENT_ID"
        const val CLIENT_SECRET = "YOUR_PERISCOPE_CLIENT_SECRET"
    }
}
