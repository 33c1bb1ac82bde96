/*
 * Maps a Retrofit response to a ResourceProvider by handing it, with the held GoLiveYoutubeAuth,
 * to GoLiveYoutubeAuth.handleResponse.
 */
package unnamed

import retrofit2.Response

class ResponseMapper5(val mapper: GoLiveYoutubeAuth) : Mapper<Response<*>, ResourceProvider> {
    override fun apply(response: Response<*>): ResourceProvider {
        return GoLiveYoutubeAuth.handleResponse(mapper, response)
    }
}
