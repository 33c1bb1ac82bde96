/*
 * Serves as an RxJava mapping function that ignores the incoming broadcast and always returns the
 * stream response it was constructed with.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamResponseJson
import io.reactivex.functions.Function

class BroadcastToStreamMapper(val streamResponse: YtLiveStreamResponseJson) : Function<YtBroadcastJson, YtLiveStreamResponseJson> {
    override fun apply(json: YtBroadcastJson): YtLiveStreamResponseJson {
        return streamResponse
    }
}
