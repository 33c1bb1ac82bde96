/*
 * Turns a Retrofit response into a Resource. A successful response with a body becomes Success,
 * and every other case becomes an Error whose code depends on the error body.
 */
package unnamed

import com.ralvalix.ce.golive.data.twitch.api.model.TwitchErrorJson
import com.ralvalix.ce.golive.data.twitch.api.model.TwitchErrorJsonJsonAdapter

import retrofit2.Response

class TwitchResponseMapper(
    private val twitchApi: TwitchAuthRetry
) : Mapper<Response<*>, Resource<*, SealedStateTypes>> {

    override fun apply(it: Response<*>): Resource<*, SealedStateTypes> {
        return if (it.isSuccessful) {
            // A successful response with a null body is still reported as a general remote error.
            it.body()?.let { body ->
                Resource.Success(body, false)
            } ?: Resource.Error(SealedStateTypes.Remote.General)
        } else {
            // If there is no error body, the result falls through to the general remote error.
            it.errorBody()?.string()?.let {
                // An error body that is not valid Twitch error JSON parses to null instead of
                // failing the mapping.
                val errorJson: TwitchErrorJson? = try {
                    TwitchErrorJsonJsonAdapter(MoshiProvider2.moshi)
                        .fromJson(it)
                } catch (e: Exception) {
                    null
                }

                // Only a parsed status of 401 maps to AuthFailed; a status of 400 or an unparsable
                // body gives Remote.General.
                val errorCode = if(errorJson?.status == 401) {
                   SealedStateTypes.Failure.AuthFailed
                } else {
                    SealedStateTypes.Remote.General
                }

                Resource.Error(errorCode)
            } ?: Resource.Error(SealedStateTypes.Remote.General)
        }
    }
}
