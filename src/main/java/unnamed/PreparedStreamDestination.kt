/*
 * Holds one stream target: its id, RTMP endpoint, stream key and platform.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform

data class PreparedStreamDestination(
    val id: String,
    val rtmpUrl: String,
    val streamKey: String,
    val platform: GoLivePlatform
)
