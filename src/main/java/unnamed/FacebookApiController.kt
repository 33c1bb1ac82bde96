/*
 * Wraps Facebook Graph API calls. It builds GET and POST GraphRequests pinned to GRAPH_API_VERSION
 * and runs each one as a one-request batch that blocks the caller. The raw body goes to a
 * callback, or a FacebookApiException is thrown. POSTs carry an appsecret_proof computed from the
 * provider's app secret. Paging helpers turn CursorPageParams into limit/after/before parameters
 * for the live-videos request.
 */
package unnamed

import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.ralvalix.ce.golive.data.facebook.api.FacebookApiException
import io.reactivex.Completable
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class FacebookApiController(private val apiKeysProvider: ApiKeysProvider) {
    /**
     * These logging behaviours are set on the SDK globally, so once any instance exists they apply
     * to every request in the process.
     */
    init {
        FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.DEVELOPER_ERRORS)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.GRAPH_API_DEBUG_WARNING)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.GRAPH_API_DEBUG_INFO)
    }

    /**
     * Uses the current access token and the 10-second default timeout; executeRequest either calls
     * onSuccess or throws.
     */
    fun executeGet(path: String, parameters: Map<String, Any?>, onSuccess: (rawBody: String) -> Unit) {
        return executeRequest(buildRequest(path, parameters), DEFAULT_TIMEOUT_MS, onSuccess)
    }

    /**
     * An empty userAccessTokenValue means the SDK's current token is used. Otherwise a token is
     * built from the given string, reusing the current token's user id. Either way a current token
     * must exist, or a null assertion throws.
     */
    fun executePost(path: String, parameters: Map<String, Any?>, userAccessTokenValue: String = "", timeout: Int = DEFAULT_TIMEOUT_MS, onSuccess: (rawBody: String) -> Unit) {
        val accessToken = if (userAccessTokenValue.isEmpty()) {
            AccessToken.getCurrentAccessToken()
        } else {
            AccessToken(
                userAccessTokenValue,
                FacebookSdk.getApplicationId(),
                AccessToken.getCurrentAccessToken()!!.userId,
                null,
                null,
                null,
                AccessTokenSource.FACEBOOK_APPLICATION_NATIVE,
                null,
                null,
                null
            )
        }
        // appsecret_proof: lowercase hex of the HMAC-SHA256 of the access token, keyed with the app secret
        val token = accessToken!!.token
        val appSecret = apiKeysProvider.facebookAppSecret()
        val encodingAlgorithm = Mac.getInstance("HmacSHA256")
        encodingAlgorithm.init(SecretKeySpec(appSecret.toByteArray(StandardCharsets.UTF_8), "HmacSHA256"))
        val hexDigits = "0123456789abcdef".toCharArray()
        val hash = encodingAlgorithm.doFinal(token.toByteArray(StandardCharsets.UTF_8))
        // Each byte takes two hex characters, so a 32-byte SHA-256 result gives 64 characters.
        val hexChars = CharArray(hash.size shl 1)
        var index = 0
        for (byte in hash) {
            // toInt sign-extends, so the masks isolate the nibbles. Byte -93 (0xA3) becomes
            // 0xFFFFFFA3; the high mask and shift give 10 ('a'), the low mask gives 3, producing
            // "a3".
            hexChars[index++] = hexDigits[(byte.toInt() and 0xf0) ushr 4]
            hexChars[index++] = hexDigits[byte.toInt() and 0xf]
        }
        val appSecretProof = String(hexChars)
        // With Kotlin map plus the right side wins, so a caller-supplied appsecret_proof key would
        // replace the computed one.
        val allParameters = (mapOf("appsecret_proof" to appSecretProof) + parameters)
        val request = GraphRequest(accessToken, path, null, HttpMethod.POST, null, GRAPH_API_VERSION).apply {
            // POST parameters travel as the JSON graph object, not as the request's parameter
            // bundle.
            graphObject = JSONObject(allParameters)
        }
        return executeRequest(request, timeout, onSuccess)
    }

    fun executeRequest(request: GraphRequest, timeout: Int, onSuccess: (rawBody: String) -> Unit) {
        Logger.d(request.toString())
        val batch = GraphRequestBatch(listOf(request))
        // A negative timeout throws IllegalArgumentException before anything is sent.
        require(timeout >= 0) { "Argument timeoutInMilliseconds must be >= 0." }
        batch.timeout = timeout
        // executeBatchAndWait blocks the calling thread until the response arrives or the timeout
        // passes; one request gives one response.
        val response = GraphRequest.executeBatchAndWait(batch).first()
        Logger.d(response.toString())
        // onSuccess runs only for an error-free response. Any Graph API error is logged and
        // rethrown as FacebookApiException.
        if (response.error == null) {
            onSuccess(response.rawResponse!!)
        } else {
            val error = response.error!!
            Logger.e("[Error:] ${error.errorMessage}")
            throw FacebookApiException(error)
        }
    }

    // Ends a live video on Facebook (a POST to the video with end_live_video); a Graph API error fails it.
    fun completeVideo(liveVideoId: String): Completable = Completable.fromAction {
        // fromAction defers the blocking POST until subscription and turns a thrown exception into
        // onError; the empty lambda discards the body.
        executePost(liveVideoId, mapOf("end_live_video" to true)) {}
    }

    fun buildRequest(path: String, parameters: Map<String, Any?>): GraphRequest {
        return GraphRequest(AccessToken.getCurrentAccessToken(), path, null, null, null, GRAPH_API_VERSION).apply {
            // bundleOf copies each entry into a Bundle according to its value's type.
            this.parameters = (androidx.core.os.bundleOf(*parameters.map {
                it.key to it.value
            }.toTypedArray()))
        }
    }

    fun buildLiveVideosRequest(broadcasterId: String, params: CursorPageParams): GraphRequest {
        // The broadcaster id fills the {id} placeholder, e.g. "123" gives "123/live_videos".
        val path = "{id}/live_videos".replace("{id}", broadcasterId)
        // broadcast_status is sent as a JSON-array string. The fixed keys on the right override
        // any paging key of the same name.
        val parameters = buildPagingParams(params) + mapOf(
            "fields" to "id,title,status,seconds_left,secure_stream_url,permalink_url," +
                "planned_start_time,from{id,name,picture.type(large)}",
            "source" to "owner",
            "broadcast_status" to broadcastStatuses
        )

        return buildRequest(path, parameters)
    }


    fun buildPagingParams(pageParams: CursorPageParams) = mutableMapOf<String, Any>().apply {
        // A pageSize of 0 or less falls back to 25; e.g. 10 stays 10.
        this["limit"] = if (pageParams.pageSize > 0) pageParams.pageSize else 25
        // Only the cursor for the requested direction is sent, and a null cursor is left out, so a
        // first page carries just limit.
        if (pageParams.direction == CursorDirection.NEXT) {
            pageParams.after?.let { this["after"] = it }
        } else {
            pageParams.before?.let { this["before"] = it }
        }
    }

    companion object {
        const val GRAPH_API_VERSION = "v8.0"
        val broadcastStatuses = "[\"SCHEDULED_UNPUBLISHED\",\"SCHEDULED_LIVE\"]"
        /**
         * These come to 10000 ms here and 60000 ms below.
         */
        val DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10).toInt()
        val LONG_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60).toInt()
    }
}
