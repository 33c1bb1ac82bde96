/*
 * Sends a Facebook Graph GET for "me", asking for id, name and large picture. Inside the response
 * callback, Moshi parses the body into FbUserJson, which completes the Single.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.FacebookApiException
import com.ralvalix.ce.golive.data.facebook.api.model.FbUserJson
import io.reactivex.SingleEmitter

class FacebookMeSingle(private val graphClient: GraphApiClient) : EmitterSource<FbUserJson> {

    @Throws(FacebookApiException::class)
    override fun subscribe(emitter: SingleEmitter<FbUserJson>) {
        graphClient.executeGet("me", mapOf("fields" to "id,name,picture.type(large)")) { response ->
            emitter.onSuccess(moshi.adapter(FbUserJson::class.java).fromJson(response) as FbUserJson)
        }
    }
}
