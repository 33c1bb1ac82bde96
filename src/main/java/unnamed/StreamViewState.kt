/*
 * Holds the immutable view state for the go-live screen, and its defaults describe an empty,
 * unauthorized starting point.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform

data class StreamViewState(
    val quality: VideoPreset = VideoPreset.P480,
    val platform: GoLivePlatform = GoLivePlatform.FACEBOOK,
    val authStates: Map<GoLivePlatform, Boolean> = emptyMap(),
    val destinations: List<DestinationListItem> = emptyList(),
    val destinationLoading: Boolean = false,
    val destinationError: Boolean = false,
    val goLiveButtonEnabled: Boolean = false,
    val autoRecord: Boolean = false,
    val showAutoRecordOption: Boolean = false,
) {
    fun isPlatformAuthorized(): Boolean {
        // A platform missing from authStates counts as unauthorized, so with the default empty map
        // this returns false.
        return authStates[platform] ?: false
    }
}
