/*
 * Turns a Retrofit Response into R through GoLiveYoutubeAuth's parseYoutubeResponse, with an
 * unchecked cast.
 */
package unnamed

import retrofit2.Response

class ResponseMapper<T, R>(val mapper: GoLiveYoutubeAuth) : Mapper<Response<T>, R> {
  override fun apply(response: Response<T>): R = with(GoLiveYoutubeAuth) { (response as Response<out Any>).parseYoutubeResponse() } as R
}
