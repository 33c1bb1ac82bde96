/*
 * Declares Retrofit endpoints for a broadcast service, each returning an RxJava Single. The
 * endpoints cover the current user, lookup of a broadcast by id, creation and publication of a
 * broadcast, and the region list.
 */
package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeBroadcastJson
import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeCreatedBroadcastJson
import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeRegionJson
import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeUserJson
import com.ralvalix.ce.golive.data.periscope.api.model.request.PeriscopePublishBroadcastBody
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PeriscopeApi {
    /**
     * Only this call wraps its model in Response, so callers can inspect the HTTP status and
     * headers.
     */
    @GET("/v1/me")
    fun getMe(): Single<Response<PeriscopeUserJson>>

    @GET("/v1/broadcast")
    fun getBroadcast(@Query("id") broadcastId: String): Single<PeriscopeBroadcastJson>

    /**
     * Creation sends a region object as its body, and creation and publishing both return the
     * created-broadcast model.
     */
    @POST("/v1/broadcast/create")
    fun createBroadcast(@Body body: PeriscopeRegionJson): Single<PeriscopeCreatedBroadcastJson>

    @POST("/v1/broadcast/publish")
    fun publishBroadcast(@Body body: PeriscopePublishBroadcastBody): Single<PeriscopeCreatedBroadcastJson>

    @GET("/v1/region")
    fun getRegions(): Single<PeriscopeRegionJson>
}
