/*
 * Exchanges the YouTube access and refresh tokens through the repository, adding the remote-config
 * flag, then passes the result through q with a YoutubeAuthResultMapper built from the same json.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.youtube.YoutubeAccessTokenJson

internal class YoutubeAccessTokenMapper<T, R>(
    private val authDependencies: AuthDependencies,
) : Mapper<YoutubeAccessTokenJson, Any> {
    override fun apply(json: YoutubeAccessTokenJson): Any {
        val dependencies = authDependencies

        return dependencies.repository
            .authorizeYoutube(YoutubeAuthConfig(
                json.accessToken,
                json.refreshToken,
                dependencies.remoteConfig.getBoolean("YOUTUBE_USE_VIMEO_APP_ID"),
            ))
            .q(YoutubeAuthResultMapper(json))
    }
}
