/*
 * Retrofit interface for the YouTube live broadcast and live stream calls. Every method takes the
 * Authorization header value per call, so the caller supplies a current token each time. part
 * picks which resource parts the service returns. Most methods return a Single of the parsed model
 * and fail on any HTTP error.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastsResponseJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamResponseJson
import com.ralvalix.ce.golive.data.youtube.api.model.request.YtBroadcastBody
import com.ralvalix.ce.golive.data.youtube.api.model.request.YtLiveStreamBody
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface YoutubeApi {

    @POST("/youtube/v3/liveBroadcasts")
    fun createBroadcast(
        @Header("Authorization") authHeader: String,
        @Query("part") part: String,
        @Body body: YtBroadcastBody,
    ): Single<YtBroadcastJson>

    /**
     * Returns the whole Retrofit Response, so the caller can read the HTTP code and a missing body
     * instead of getting an error. Retrofit leaves out the optional query parameters when they are
     * null, so only the filters that are set are sent.
     */
    @GET("/youtube/v3/liveBroadcasts")
    fun listBroadcasts(
        @Header("Authorization") authHeader: String,
        @Query("part") part: String,
        @Query("maxResults") maxResults: Int,
        @Query("broadcastType") broadcastType: String? = null,
        @Query("broadcastStatus") broadcastStatus: String? = null,
        @Query("pageToken") pageToken: String? = null,
        @Query("id") id: String? = null,
        @Query("mine") mine: Boolean? = null,
    ): Single<Response<YtBroadcastsResponseJson>>

    @GET("/youtube/v3/liveStreams")
    fun getLiveStreams(
        @Header("Authorization") authHeader: String,
        @Query("part") part: String,
        @Query("id") boundId: String,
    ): Single<YtLiveStreamResponseJson>

    @POST("/youtube/v3/liveStreams")
    fun createLiveStream(
        @Header("Authorization") authHeader: String,
        @Query("part") part: String,
        @Body body: YtLiveStreamBody,
    ): Single<YtLiveStreamJson>

    /**
     * Binds the broadcast to the live stream by their ids and returns the updated broadcast.
     */
    @POST("/youtube/v3/liveBroadcasts/bind")
    fun bindBroadcast(
        @Header("Authorization") authHeader: String,
        @Query("id") broadcastId: String,
        @Query("streamId") liveStreamId: String,
        @Query("part") part: String,
    ): Single<YtBroadcastJson>

    /**
     * Asks the service to move the broadcast to broadcastStatus; the response is the broadcast
     * after the transition.
     */
    @POST("/youtube/v3/liveBroadcasts/transition")
    fun transitionBroadcast(
        @Header("Authorization") authHeader: String,
        @Query("id") id: String,
        @Query("broadcastStatus") broadcastStatus: String,
        @Query("part") part: String,
    ): Single<YtBroadcastJson>

    /**
     * PUT sends the whole broadcast model as the body, so the parts named in part are replaced
     * with what it holds.
     */
    @PUT("/youtube/v3/liveBroadcasts")
    fun updateBroadcast(
        @Header("Authorization") authHeader: String,
        @Query("part") part: String,
        @Body body: YtBroadcastJson,
    ): Single<YtBroadcastJson>
}
