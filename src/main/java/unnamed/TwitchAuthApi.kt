/*
 * Declares two Retrofit POST calls to an OAuth2 token endpoint, each returning the parsed
 * access-token JSON as a Single. One call exchanges an authorization code for tokens and the other
 * exchanges a refresh token.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.twitch.TwitchAccessTokenJson

import io.reactivex.Single
import retrofit2.http.POST as HttpEndpoint
import retrofit2.http.Query as QueryParam

interface TwitchAuthApi {

    /**
     * All values, the client secret included, are sent as URL query parameters rather than in a
     * form body.
     */
    @HttpEndpoint("/oauth2/token")
    fun requestAccessToken(
        @QueryParam("code") code: String,
        @QueryParam("client_id") clientId: String,
        @QueryParam("client_secret") clientSecret: String,
        @QueryParam("redirect_uri") redirectUri: String,
        @QueryParam("grant_type") grantType: String
    ): Single<TwitchAccessTokenJson>

    /**
     * grant_type is fixed in the path here, so callers supply only the refresh token and the
     * client credentials.
     */
    @HttpEndpoint("/oauth2/token?grant_type=refresh_token")
    fun refreshAccessToken(
        @QueryParam("refresh_token") refreshToken: String,
        @QueryParam("client_id") clientId: String,
        @QueryParam("client_secret") clientSecret: String
    ): Single<TwitchAccessTokenJson>
}
