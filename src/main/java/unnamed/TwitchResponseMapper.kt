package unnamed

import com.ralvalix.ce.golive.data.twitch.api.model.TwitchErrorJson

import retrofit2.Response

class TwitchResponseMapper<T, R>(
    private val twitchApi: TwitchAuthRetry
) : Mapper<Response<*>, Any> {

    /**
     * Never throws on HTTP failure; every outcome becomes a Resource.
     */
    override fun apply(it: Response<*>): Any {
        return if (it.isSuccessful) {
            // A successful response with a null body is still reported as an unknown error.
            it.body()?.let { body ->
                Resource.Success(body, false)
            } ?: Resource.Error(ApiError.Twitch.Unknown)
        } else {
            // The error body string can be read only once; a missing body maps to an unknown
            // error.
            it.errorBody()?.string()?.let {
                val errorJson = JsonAdapters.adapterFor(TwitchErrorJson::class.java)
                    .fromJson(it) as TwitchErrorJson

                // Only status 401 is singled out, so a token refresh can be triggered; other
                // statuses are unknown.
                val errorCode = if(errorJson.status == 401) {
                   ApiError.Twitch.Unauthorized
                } else {
                    ApiError.Twitch.Unknown
                }

                Resource.Error(errorCode)
            } ?: Resource.Error(ApiError.Twitch.Unknown)
        }
    }
}
