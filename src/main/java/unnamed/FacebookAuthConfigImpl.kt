package unnamed

import com.facebook.AccessToken

/**
 * Facebook keeps its token in the login SDK; only the multicam app-id flag is stored here.
 */
data class FacebookAuthConfigImpl(
    val useMulticamAppId: Boolean = false
) : AuthConfig {

    override fun isAuthenticated(): Boolean = AccessToken.isCurrentAccessTokenActive()
}
