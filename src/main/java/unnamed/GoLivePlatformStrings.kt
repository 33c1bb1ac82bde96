package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.multicam.R

// The platforms' names, moved here from ModelMappersKt, whose other mappers are not in the build yet.
fun GoLivePlatform.toStringRes() = when (this) {
    GoLivePlatform.FACEBOOK -> R.string.facebook
    GoLivePlatform.YOUTUBE -> R.string.youtube
    GoLivePlatform.VIMEO -> R.string.vimeo
    GoLivePlatform.PERISCOPE -> R.string.periscope
    GoLivePlatform.LINKED_IN -> R.string.linked_in
    GoLivePlatform.TWITCH -> R.string.twitch
    GoLivePlatform.RTMP -> R.string.rtmp
}
