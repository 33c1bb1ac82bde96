/*
 * Retrofit interface for the Vimeo REST calls, with paths relative to the client's base URL. Each
 * call returns a Single that emits the parsed JSON model or fails on a transport or HTTP error.
 * Every video call fixes the fields query to the same list, so the returned video models carry
 * only those fields.
 */
package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmPagerJson
import com.ralvalix.ce.golive.data.vimeo.api.model.VmUserJson
import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson
import com.ralvalix.ce.golive.data.vimeo.api.model.body.VmCreateVideoBody
import com.ralvalix.ce.golive.data.vimeo.api.model.body.VmVideoBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VimeoApi {
    @GET("/me?fields=uri,name,pictures,membership")
    fun getMe(): Single<VmUserJson>

    @PATCH("/videos/{id}?fields=uri,name,description,live,link,pictures,privacy")
    fun updateVideo(
        @Path("id") id: String,
        @Body body: VmVideoBody,
    ): Single<VmVideoJson>

    @POST("/me/videos?fields=uri,name,description,live,link,pictures,privacy")
    fun createVideo(@Body body: VmCreateVideoBody): Single<VmVideoJson>

    /**
     * page and per_page select one slice of the user's videos, and filter is sent as given.
     */
    @GET("/me/videos?fields=uri,name,description,live,link,pictures,privacy")
    fun getVideos(
        @Query("page") page: Int,
        @Query("per_page") videosPerPage: Int,
        @Query("filter") filter: String,
    ): Single<VmPagerJson<VmVideoJson>>

    @GET("/videos/{id}?fields=uri,name,description,live,link,pictures,privacy")
    fun getVideo(@Path("id") id: String): Single<VmVideoJson>
}
