package unnamed

import android.net.Uri

/**
 * What a sign-in page's web client reports to its screen: the page starting and finishing, the
 * code it handed back, or the HTTP error that stopped it.
 */
interface AuthCallback {
    fun onAuthStart()
    fun onAuthFinish()
    fun startAuth(authParams: AuthRequest)
    fun onAuthError(errorCode: Int)
    fun onAuthStartWithUri(uri: Uri)
}
