/*
 * Copies the access and refresh tokens from a Twitch token JSON into TwitchCredentials; the
 * companion holds one shared instance.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.twitch.TwitchAccessTokenJson

class TwitchTokenMapper : Mapper<TwitchAccessTokenJson, AuthCredentials.TokenCredentials.TwitchCredentials> {

    override fun apply(j: TwitchAccessTokenJson): AuthCredentials.TokenCredentials.TwitchCredentials {
        return AuthCredentials.TokenCredentials.TwitchCredentials(j.accessToken, j.refreshToken)
    }

    companion object {
        val instance = TwitchTokenMapper()
    }
}
