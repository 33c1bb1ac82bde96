/*
 * Reads the stored YouTube auth config with a blocking call, so it must not run on the main
 * thread. It compares the config's useVimeoAppId with the remote config flag. When they differ it
 * logs and returns AppIdChanged; when they match it returns Success(true). The cast assumes the
 * stored config is a YoutubeAuthConfig.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import java.util.concurrent.Callable

class YoutubeAppIdCheck(private val owner: AuthAndRemoteConfig) : Callable<Resource<Boolean, DestinationErrors>> {
    override fun call(): Resource<Boolean, DestinationErrors> {
        val authConfig = owner.authConfigRepository.getBlockingAuthConfig(GoLivePlatform.YOUTUBE)
        return if ((authConfig as YoutubeAuthConfig).useVimeoAppId != owner.remoteConfig.getBoolean("YOUTUBE_USE_VIMEO_APP_ID")) {
            Logger.log("Youtube app id changed")
            Resource.Error(SealedStateTypes.Youtube.AppIdChanged)
        } else {
            Resource.Success(true, false)
        }
    }

}
