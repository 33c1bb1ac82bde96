package unnamed

import com.bridalio.mevo.zendesk.model.ResponseUploadZendesk
import io.reactivex.functions.Function
import retrofit2.Response

/**
 * Reads the upload token from the help desk's reply to an attachment upload.
 */
object ExtractBodyMapper : Function<Response<ResponseUploadZendesk>, String> {
    override fun apply(response: Response<ResponseUploadZendesk>): String {
        return response.body()!!.upload.token
    }
}
