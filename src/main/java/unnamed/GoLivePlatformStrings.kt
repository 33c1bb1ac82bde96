/*
 * The when has no else branch, so it must cover every GoLivePlatform entry; an entry added without
 * its own line here stops the file compiling.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.multicam.R

// The platforms' names as string resources.
fun GoLivePlatform.toStringRes() = when (this) {
    GoLivePlatform.FACEBOOK -> R.string.facebook
    GoLivePlatform.YOUTUBE -> R.string.youtube
    GoLivePlatform.VIMEO -> R.string.vimeo
    GoLivePlatform.PERISCOPE -> R.string.periscope
    GoLivePlatform.LINKED_IN -> R.string.linked_in
    GoLivePlatform.TWITCH -> R.string.twitch
    GoLivePlatform.RTMP -> R.string.rtmp
}
