/*
 * Maps any YouTube broadcast JSON to a StreamMonitorResult for the YOUTUBE platform without
 * reading the broadcast's fields.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson

object YoutubeBroadcastMapper2 : Mapper<YtBroadcastJson, StreamMonitorResult> {

    override fun apply(it: YtBroadcastJson): StreamMonitorResult {
        return StreamMonitorResult(GoLivePlatform.YOUTUBE)
    }
}
