/*
 * Fetches Facebook live videos for several ids in one Graph API batch and emits them to a Single's
 * emitter as a single list. Each id becomes a live-videos request with default cursor params.
 * FbPageJsonCollector parses each successful raw response into one shared list. The first error
 * response stops the loop and throws before any list is emitted.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.FacebookApiException
import com.ralvalix.ce.golive.data.facebook.api.model.FbLiveVideoJson
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import io.reactivex.SingleEmitter

internal class FacebookLiveVideoFetcher(
    private val graphService: GraphApiClient,
    private val videoIds: List<String>
) : EmitterSource<List<FbLiveVideoJson>> {
    @Throws(FacebookApiException::class)
    override fun subscribe(emitter: SingleEmitter<List<FbLiveVideoJson>>) {
        val result = mutableListOf<FbLiveVideoJson>()
        val requests = videoIds.map { graphService.buildLiveVideosRequest(it, CursorPageParams()) }
        val onResponse = FbPageJsonCollector(result)
        val timeout = GraphApiClient.LONG_TIMEOUT_MS
        val batch = GraphRequestBatch(requests)
        // the batch accepts only non-negative timeouts
        require(timeout >= 0) { "Argument timeoutInMilliseconds must be >= 0." }
        batch.timeout = timeout
        Logger.d(batch.toString())
        // Blocks the calling thread until every request in the batch has answered or timed out.
        val responses = GraphRequest.executeBatchAndWait(batch)
        Logger.d(responses.toString())
        for (response in responses) {
            if (response.error == null) {
                onResponse(response.rawResponse!!)
                continue
            }
            Logger.e("[Error:] " + response.error!!.errorMessage)
            throw FacebookApiException(response.error!!)
        }

        // Emits a read-only copy, so later changes to the working list cannot reach subscribers.
        emitter.onSuccess(result.toList())
    }

}
