/*
 * Fetches one broadcast by id through the Graph API client, parses the response body into
 * FbBroadcastJson and hands it to the Single emitter.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.FacebookApiException
import com.ralvalix.ce.golive.data.facebook.api.model.FbBroadcastJson
import io.reactivex.SingleEmitter

class FbBroadcastSingle(
    private val api: GraphApiClient,
    private val broadcastId: String
) : EmitterSource<FbBroadcastJson> {

    @Throws(FacebookApiException::class)
    override fun subscribe(
        emitter: SingleEmitter<FbBroadcastJson>
    ) {
        api.executeGet(
            broadcastId,
            mapOf("fields" to "id,title,status,seconds_left,secure_stream_url,permalink_url,planned_start_time,from{id,name,picture.type(large)}")
        ) {
            // The !! throws if the adapter yields null, such as for a JSON null body. That
            // exception is raised inside the callback rather than passed to emitter.onError.
            val json = MoshiProvider2
                .moshi
                .adapter(FbBroadcastJson::class.java)
                .fromJson(it)!!
            emitter.onSuccess(json)
        }
    }

}
