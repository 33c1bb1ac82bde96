/*
 * Maps a video's live status to a monitor result tagged with the Vimeo platform.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson

class VimeoResultMapper(
    private val receiver: StreamMonitor
) : (VmVideoJson) -> StreamMonitorResult {
    override fun invoke(response: VmVideoJson): StreamMonitorResult {
        val status = when {
        // "done" maps to Loading, and "streaming_error" with error code 10000 maps to Idle. Any
        // other status, any other error code, or a missing error yields a null state.
        response.live.status == "done" -> SealedItemState.Loading
        response.live.status == "streaming_error" && response.live.error != null -> {
            if (response.live.error!!.code == 10000) SealedItemState.Idle else null
        }

        else -> null
        }

        return StreamMonitorResult(GoLivePlatform.VIMEO, status)
    }
}
