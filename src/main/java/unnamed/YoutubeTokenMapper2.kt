package unnamed

import com.ralvalix.multicam.auth.data.api.youtube.YoutubeAccessTokenJson
import io.reactivex.functions.Function

/**
 * A refresh answer carries a new access token only; the stored refresh token and app-id flag are
 * kept.
 */
class YoutubeTokenMapper2(
    private val provider: YoutubeAuthTokenProvider,
    private val oldAuthConfig: YoutubeAuthConfig
) : Function<YoutubeAccessTokenJson, YoutubeAuthConfig> {
    override fun apply(json: YoutubeAccessTokenJson): YoutubeAuthConfig =
        oldAuthConfig.copy(accessToken = json.accessToken)
}
