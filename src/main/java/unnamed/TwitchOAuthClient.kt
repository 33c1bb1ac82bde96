/*
 * Runs a Twitch OAuth authorization-code login inside a WebView. The login page comes from
 * authUrl, and shouldOverrideUrlLoading catches any URL on the app's redirect scheme and passes it
 * to handleRedirect. That method checks the returned state against the nonce embedded in authUrl
 * before giving the code to authCallback. A missing code or a mismatched state is reported as HTTP
 * 401.
 */
package unnamed

import android.net.UrlQuerySanitizer
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import java.net.HttpURLConnection
import org.koin.core.component.KoinComponent
import java.util.UUID

class TwitchOAuthClient : WebViewClientBase(), KoinComponent {

    companion object {
        /**
         * Created once, when the companion loads, so every client instance shares this value and
         * the URL built below embeds it.
         */
        private val stateNonce: String = UUID.randomUUID().toString()
        private val authUrl = "https://id.twitch.tv/oauth2/authorize?response_type=code&client_id=" +
                "YOUR_TWITCH_CLIENT_ID&redirect_uri=exampleapp://oauth/twitch" +
                "&state=$stateNonce" +
                "&no-mobile-redirect=true&scope=channel_read"
    }

    override val redirectUrl = "exampleapp://oauth/twitch"

    override val authUrl: String
        get() = Companion.authUrl

    override fun handleRedirect(url: String) {
        Logger.info("onSuccess")
        val queryParameters = UrlQuerySanitizer(url)
        val state = getQueryParameter(queryParameters, "state")
        // Only a redirect whose state matches the sent nonce is accepted; an absent state yields
        // null and fails this check.
        if (stateNonce == state) {
            val code = getQueryParameter(queryParameters, "code")

            if (code != null) {
                authCallback?.startAuth(AuthRequest.TwitchAuth(code))
            } else {
                authCallback?.onAuthError(HttpURLConnection.HTTP_UNAUTHORIZED)
            }
        } else {
            authCallback?.onAuthError(HttpURLConnection.HTTP_UNAUTHORIZED)
        }
    }

    /**
     * Returns null for an absent parameter so callers can tell it apart from a present one.
     */
    fun getQueryParameter(queryParameters: UrlQuerySanitizer, parameter: String): String? {
        return if (queryParameters.hasParameter(parameter)) {
            queryParameters.getValue(parameter)
        } else {
            null
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Redirect URLs are consumed here and never loaded in the WebView; every other URL falls
        // through to the base class.
        if (url.startsWith("exampleapp://oauth/twitch")) {
            Logger.info("Success url")
            handleRedirect(request.url.toString())
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Always reports this fixed Chrome-on-Linux user agent, whatever the settings hold.
     */
    override fun getUserAgent(settings: WebSettings): String =
        "Mozilla/5.0 (Linux) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.132 Safari/537.36"
}
