package unnamed

/**
 * What a platform's sign-in hands back to AuthActivity: the code (with the values its token request
 * sends) to exchange for a token, or EmptyAuth when the platform's SDK already holds the token.
 */
sealed class AuthRequest {
    data class VimeoAuth(val code: String, val redirectUri: String) : AuthRequest()

    data class TwitchAuth(
        val code: String,
        val clientId: String = "YOUR_TWITCH_CLIENT_ID",
        val clientSecret: String = "YOUR_TWITCH_CLIENT_SECRET",
        val grantType: String = "authorization_code",
        val redirectUri: String = "exampleapp://oauth/twitch"
    ) : AuthRequest()

    data class YoutubeAuth(val code: String) : AuthRequest()

    data class PeriscopeAuth(
        val code: String,
        val clientId: String,
        val clientSecret: String,
        val grantType: String,
        val redirectUri: String
    ) : AuthRequest()

    class EmptyAuth private constructor() : AuthRequest() {
        companion object {
            val instance = EmptyAuth()
        }
    }
}
