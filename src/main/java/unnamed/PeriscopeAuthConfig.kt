package unnamed

/**
 * Periscope tokens; both default to empty strings, so a cleared config has no access token.
 */
data class PeriscopeAuthConfig(
    val accessToken: String = "",
    val refreshToken: String = ""
) : AuthConfig {

    override fun isAuthenticated(): Boolean = accessToken.isNotEmpty()
}
