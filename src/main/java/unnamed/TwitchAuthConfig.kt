/*
 * Holds Twitch access and refresh tokens; a non-empty access token counts as authenticated, and
 * equality and hashing cover both tokens.
 */
package unnamed

class TwitchAuthConfig(val accessToken: String = "", val refreshToken: String = "") : AuthConfig {

	val isAccessTokenEmpty: Boolean
		get() = accessToken.isEmpty()

	/**
	 * Both tokens default to empty, so a default instance reports unauthenticated.
	 */
	override fun isAuthenticated(): Boolean {
		return !isAccessTokenEmpty
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TwitchAuthConfig) return false

		if (accessToken != other.accessToken) return false
		if (refreshToken != other.refreshToken) return false

		return true
	}

	override fun hashCode(): Int {
		var result = accessToken.hashCode()
		// Combines both token hashes with the usual multiplier of 31, matching the fields that
		// equals compares.
		result = 31 * result + refreshToken.hashCode()
		return result
	}

	override fun toString(): String {
		return "TwitchAuthConfig(accessToken=$accessToken, refreshToken=$refreshToken)"
	}
}
