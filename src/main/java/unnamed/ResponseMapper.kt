package unnamed

import retrofit2.Response

class ResponseMapper<T, R>(val mapper: GoLiveYoutubeAuth) : Mapper<Response<T>, R> {
  /**
   * Delegates all parsing of the Retrofit response to the shared parseYoutubeResponse helper.
   */
  override fun apply(response: Response<T>): R = GoLiveYoutubeAuth.parseYoutubeResponse<T, R>(mapper, response)
}
