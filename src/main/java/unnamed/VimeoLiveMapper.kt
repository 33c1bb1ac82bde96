/*
 * Turns a Vimeo video JSON into a PreparedStreamDestination tagged VIMEO. The id comes from
 * getVideoId, and the RTMP URL and stream key come from the JSON's live section.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson

class VimeoLiveMapper(private val source: PreparedDestinationUseCase) : Mapper<VmVideoJson, PreparedStreamDestination> {

    override fun apply(json: VmVideoJson) = PreparedStreamDestination(
        id = json.getVideoId(),
        rtmpUrl = json.live.link,
        streamKey = json.live.key,
        platform = GoLivePlatform.VIMEO
    )
}
