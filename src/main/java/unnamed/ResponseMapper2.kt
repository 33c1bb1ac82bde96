/*
 * Discards the incoming Response and sends response.request again through response.requester.
 */
package unnamed

import com.ralvalix.cameraman.Response

class ResponseMapper2<T, R>(
    private val response: ResponseSource
) : Mapper<Response, Any> {
    override fun apply(r: Response) =
        response.requester.send(response.request)
}
