package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbLiveVideoJson

import io.reactivex.SingleEmitter

class FbLiveVideoSingle<T>(
        private val liveVideoService: GraphApiClient,
        private val pageId: String,
        private val pager: CursorPageParams
) : EmitterSource<FbDataPagerJson<FbLiveVideoJson>> {

    /**
     * Emits one page of live videos for the given page id and cursor; the result type is fixed
     * regardless of T.
     */
    override fun subscribe(emitter: SingleEmitter<FbDataPagerJson<FbLiveVideoJson>>) {
        val request = liveVideoService.buildLiveVideosRequest(pageId, pager)
        liveVideoService.executeRequest(request, GraphApiClient.DEFAULT_TIMEOUT_MS) {
            val type = parameterizedTypeOf(FbDataPagerJson::class.java, FbLiveVideoJson::class.java)
            // The cast is unchecked because generic arguments are erased, so element types are not
            // verified at runtime.
            val pagerJson = JsonAdapters.adapterForType(type).fromJson(it) as FbDataPagerJson<FbLiveVideoJson>
            emitter.onSuccess(pagerJson)
        }
    }
}
