/*
 * Turns the list of go-live platforms into StreamPlatformItem rows and gives them to the
 * fragment's platform adapter.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.presentation.stream.StreamFragment
import com.ralvalix.multicam.R

class GoLivePlatformUiMapper(val fragment: StreamFragment) :
	Function1<List<GoLivePlatform>, Unit> {
	
	override fun invoke(it: List<GoLivePlatform>) {
		fragment.goLivePlatformAdapter.setItems(
			it.map { StreamPlatformItem(it.ordinal, it.toStringRes(), when (it) {
				GoLivePlatform.FACEBOOK -> R.drawable.ic_go_live_facebook
				GoLivePlatform.YOUTUBE -> R.drawable.ic_go_live_youtube
				GoLivePlatform.VIMEO -> R.drawable.ic_go_live_vimeo
				GoLivePlatform.PERISCOPE -> R.drawable.ic_go_live_periscope
				GoLivePlatform.LINKED_IN -> R.drawable.ic_go_live_linkedin
				GoLivePlatform.TWITCH -> R.drawable.ic_go_live_twitch
				GoLivePlatform.RTMP -> R.drawable.ic_go_live_rtmp
			}) }
		)
	}
}
