package unnamed

import android.net.Uri
import java.net.HttpURLConnection

/**
 * YouTube's web sign-in (Google OAuth 2.0 code flow for the app's client id): the redirect carries
 * the code that AuthActivity exchanges for tokens, or an error.
 */
class YoutubeOAuthWebClient(private val apiKeysProvider: ApiKeysProvider) : WebViewClientBase() {

    override val redirectUrl: String
        get() = apiKeysProvider.redirectUri()

    override val authUrl: String
        get() = Uri.parse("https://accounts.google.com/o/oauth2/v2/auth").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", apiKeysProvider.clientId())
            .appendQueryParameter("redirect_uri", redirectUrl)
            .appendQueryParameter("scope", "https://www.googleapis.com/auth/youtube")
            .appendQueryParameter("access_type", "offline")
            .build().toString()

    override fun handleRedirect(url: String) {
        val code = Uri.parse(url).getQueryParameter("code")
        if (code != null) {
            authCallback?.startAuth(AuthRequest.YoutubeAuth(code))
        } else {
            authCallback?.onAuthError(HttpURLConnection.HTTP_UNAUTHORIZED)
        }
    }
}
