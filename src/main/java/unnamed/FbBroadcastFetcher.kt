/*
 * Single source that requests one Facebook broadcast by id, sending a fixed field list, the
 * destination's embeddable flag and its access token, then emits the JSON reply parsed by Moshi
 * into FbBroadcastJson. Callers subscribe to it like any other Single.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.FacebookApiException
import com.ralvalix.ce.golive.data.facebook.api.model.FbBroadcastJson

import io.reactivex.SingleEmitter

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

/**
     * Loads broadcast (session) details from Facebook API
     */
    class FbBroadcastFetcher(private val facebookApi: FacebookApiController,
                                             private val config: FacebookDestination,
                                             private val broadcastId: String) :
            SingleSource2<FbBroadcastJson> {
        @Throws(FacebookApiException::class, InvalidKeyException::class,
                NoSuchAlgorithmException::class)
        override fun subscribe(emitter: SingleEmitter<FbBroadcastJson>) {
            // The fields value asks the Graph API for just these properties, including a nested
            // from object holding the owner's id, name and large picture.
            val params: Map<String?, Any?> = mapOf(
                "fields" to "id,title,status,seconds_left,secure_stream_url," +
                        "permalink_url,planned_start_time," +
                        "from{id,name,picture.type(large)}",
                "embeddable" to config.embeddable
            )
            // The callback parses the response body; a null parse result makes the non-null cast
            // throw instead of emitting.
            facebookApi.executeGet(broadcastId, params, config.accessToken) {
                emitter.onSuccess(
                    JsonMoshiConfig.moshi.adapter(FbBroadcastJson::class.java).fromJson(it) as FbBroadcastJson
                )
            }
        }
    }
