package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.multicam.R

// The same mapping as ModelMappersKt's toStringRes, which is not in the build yet (its camera
// adjustment part does not compile): drop this file when ModelMappersKt comes in.
fun GoLivePlatform.toStringRes() = when (this) {
    GoLivePlatform.FACEBOOK -> R.string.facebook
    GoLivePlatform.YOUTUBE -> R.string.youtube
    GoLivePlatform.VIMEO -> R.string.vimeo
    GoLivePlatform.PERISCOPE -> R.string.periscope
    GoLivePlatform.LINKED_IN -> R.string.linked_in
    GoLivePlatform.TWITCH -> R.string.twitch
    GoLivePlatform.RTMP -> R.string.rtmp
}
