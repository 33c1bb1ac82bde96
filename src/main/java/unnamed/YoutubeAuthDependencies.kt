package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Single

/**
 * Bundles the three dependencies used for YouTube auth.
 */
class YoutubeAuthDependencies(
    val youtubeAuthApiService: PeriscopeService,
    val remoteConfig: ApplicationRemoteConfig,
    val authConfigRepository: AuthConfigRepository,
) {
    /**
     * The signed-in channel's subscriber count, read as the warning the stream screen shows.
     */
    fun restriction(): Single<YoutubeSubWarning> = authConfigRepository.getAuthConfig(GoLivePlatform.YOUTUBE)
        .flatMap { youtubeAuthApiService.fetchChannels("Bearer " + (it as YoutubeAuthConfig).accessToken, "statistics", true) }
        .map(YoutubeAccountMapper(this))
}
