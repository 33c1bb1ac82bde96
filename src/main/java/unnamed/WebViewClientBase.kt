/*
 * Runs a platform's sign-in page in a WebView. Subclasses give the start page, the redirect prefix
 * and how to read the redirect. This base reports each page start, stops navigation at the
 * redirect, and passes main-frame HTTP errors on with their status code.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A platform's web sign-in: the page to open (authUrl) and the redirect it ends on (redirectUrl),
 * whose query the platform client reads in handleRedirect. Page events go to authCallback.
 */
abstract class WebViewClientBase : WebViewClient() {

    var authCallback: AuthCallback? = null

    abstract val redirectUrl: String

    abstract val authUrl: String

    abstract fun handleRedirect(url: String)

    open fun getUserAgent(settings: WebSettings): String = settings.userAgentString

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        authCallback?.onAuthStart()
        authCallback?.onAuthStartWithUri(Uri.parse(url))
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (url.startsWith(redirectUrl)) {
            authCallback?.onAuthFinish()
            handleRedirect(url)
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Only the main frame counts, so a failing image or script inside the page never reaches
        // onAuthError.
        if (request.isForMainFrame) {
            authCallback?.onAuthError(errorResponse.statusCode)
        }
    }
}
