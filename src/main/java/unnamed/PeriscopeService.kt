/*
 * Retrofit interface for Google OAuth and YouTube Data endpoints: exchange an authorization code
 * for tokens, refresh an access token, and list the signed-in user's channels.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.youtube.YoutubeAccessTokenJson
import com.ralvalix.multicam.auth.data.api.youtube.YtAccountResponseJson

import io.reactivex.Single
import retrofit2.http.GET as dd6
import retrofit2.http.Header as gd6
import retrofit2.http.POST as md6
import retrofit2.http.Query as rd6

interface PeriscopeService {
  /**
   * POST whose values all go out as URL query parameters, not as a form body.
   */
  @md6("/oauth2/v4/token")
  fun exchangeCode(
          @rd6("code") code: String,
          @rd6("client_id") clientId: String,
          @rd6("client_secret") clientSecret: String,
          @rd6("redirect_uri") redirectUri: String,
          @rd6("grant_type") grantType: String): Single<YoutubeAccessTokenJson>

  /**
   * Same token endpoint as the code exchange, but sends a refresh token in place of the
   * authorization code and redirect URI.
   */
  @md6("/oauth2/v4/token")
  fun refreshAccessToken(
          @rd6("client_id") clientId: String,
          @rd6("client_secret") clientSecret: String,
          @rd6("refresh_token") refreshToken: String,
          @rd6("grant_type") grantType: String): Single<YoutubeAccessTokenJson>

  /**
   * GET with the Authorization header supplied by the caller; mine set to true limits results to
   * the channels of the token's owner.
   */
  @dd6("/youtube/v3/channels")
  fun fetchChannels(
          @gd6("Authorization") authHeader: String,
          @rd6("part") part: String,
          @rd6("mine") mine: Boolean): Single<YtAccountResponseJson>
}
