/*
 * Declares Retrofit endpoints for creating a Zendesk request and uploading an attachment; each
 * takes the Authorization header value from the caller and emits one Rx Single with the raw
 * Response.
 */
package unnamed

import com.bridalio.mevo.zendesk.model.ResponseUploadZendesk
import com.ralvalix.multicam.settings.data.model.zendesk.pojo.ZendeskTicketRequest
import io.reactivex.Single
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ZendeskApi {
    @POST("/api/v2/requests.json")
    fun createZendeskTicket(
        @Header("Authorization") authHeader: String,
        @Body zendeskTicketRequest: ZendeskTicketRequest
    ): Single<Response<JSONObject>>

    /**
     * The filename query names the uploaded attachment, and the body is sent as given.
     */
    @POST("/api/v2/uploads.json")
    fun uploadZendeskAttachment(
        @Header("Authorization") authHeader: String,
        @Query("filename") fileName: String,
        @Body logBody: RequestBody
    ): Single<Response<ResponseUploadZendesk>>
}
