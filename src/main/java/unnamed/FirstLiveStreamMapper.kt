/*
 * Maps a YouTube live-stream response to the first entry of its items; first() throws
 * NoSuchElementException when items is empty.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamResponseJson

object FirstLiveStreamMapper : Mapper<YtLiveStreamResponseJson, YtLiveStreamJson> {
    override fun apply(response: YtLiveStreamResponseJson): YtLiveStreamJson {
        return response.items.first();
    }
}
