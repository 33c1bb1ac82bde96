/*
 * Events from the go-live platform flow: a login or an error tied to one platform, and a YouTube
 * subscribers warning carrying its YoutubeSubWarning.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform

sealed class GoLivePlatformEvent {

    data class Login(
        val platform: GoLivePlatform,
    ) : GoLivePlatformEvent()

    data class Error(
        val platform: GoLivePlatform,
        val error: SealedStateTypes,
    ) : GoLivePlatformEvent()

    data class YoutubeSubscribersWarning(
        val warning: YoutubeSubWarning,
    ) : GoLivePlatformEvent()
}
