/*
 * Counts as authenticated exactly when the access token is non-empty, and the token defaults to
 * empty.
 */
package unnamed

data class VimeoAuthConfig(
    val accessToken: String = ""
) : AuthConfig {
    val isEmpty: Boolean
        get() = accessToken.isEmpty()

    override fun isAuthenticated(): Boolean {
        return isEmpty.not()
    }
}
