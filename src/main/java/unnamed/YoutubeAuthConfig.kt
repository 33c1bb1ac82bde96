/*
 * Holds YouTube tokens. The config counts as authenticated whenever the access token is non-empty,
 * whatever the refresh token holds.
 */
package unnamed

data class YoutubeAuthConfig(
    val accessToken: String = "",
    val refreshToken: String = "",
    val useVimeoAppId: Boolean = false
) : AuthConfig {

    fun isAccessTokenEmpty(): Boolean = accessToken.isEmpty()

    override fun isAuthenticated(): Boolean = !isAccessTokenEmpty()

}
