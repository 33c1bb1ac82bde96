/*
 * Maps any incoming YtBroadcastJson to the same prebuilt result and ignores the broadcast itself.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import io.reactivex.functions.Function

class BroadcastConstantMapper(private val result: YtBroadcastWithLiveStream) :
    Function<YtBroadcastJson, YtBroadcastWithLiveStream> {
    override fun apply(it: YtBroadcastJson) = result
}
