/*
 * Acts as a Single source for one page of a Facebook page's live videos. On subscribe, it builds a
 * request from the page id and cursor params and runs it with the client's default timeout. It
 * then parses the response body with Moshi into an FbDataPagerJson of FbLiveVideoJson and emits it
 * as the success value.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbLiveVideoJson

import com.squareup.moshi.Types
import io.reactivex.SingleEmitter

internal class FbLiveVideoSingle(
        private val liveVideoService: GraphApiClient,
        private val pageId: String,
        private val pager: CursorPageParams
) : EmitterSource<FbDataPagerJson<FbLiveVideoJson>> {

    override fun subscribe(emitter: SingleEmitter<FbDataPagerJson<FbLiveVideoJson>>) {
        val request = liveVideoService.buildLiveVideosRequest(pageId, pager)
        liveVideoService.executeRequest(request, GraphApiClient.DEFAULT_TIMEOUT_MS) {
            // The type is built at runtime because the class literal alone would lose the
            // FbLiveVideoJson argument that Moshi needs.
            val type = Types.newParameterizedType(FbDataPagerJson::class.java, FbLiveVideoJson::class.java)
            val pagerJson = MoshiProvider2.moshi.adapter<Any>(type).fromJson(it) as FbDataPagerJson<FbLiveVideoJson>
            emitter.onSuccess(pagerJson)
        }
    }
}
