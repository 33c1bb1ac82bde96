/*
 * Turns a Retrofit Response into a Resource. A successful response with a body becomes
 * Success(body, false). A successful response with no body, such as a 204, becomes the Unknown
 * error. A failure is Unauthorized for 401 and Unknown for any other code, such as 500.
 */
package unnamed

import retrofit2.Response

internal class ResponseToResult<T, R>(
    private val errorHelper: PeriscopeApiController,
) : Mapper<Response<T>, Resource<T, DestinationErrors>> {
    override fun apply(response: Response<T>): Resource<T, DestinationErrors> {
        return with(errorHelper) {
            @Suppress("UNCHECKED_CAST")
            when {
                response.isSuccessful -> {
                    (response.body())
                        ?.let { Resource.Success(it, false) as Resource<T, DestinationErrors> }
                        ?: Resource.Error(SealedStateTypes.Periscope.Unknown)
                }
                else -> Resource.Error(when (response.code()) {
                    401 -> SealedStateTypes.Periscope.Unauthorized
                    else -> SealedStateTypes.Periscope.Unknown
                })
            }
        } as Resource<T, DestinationErrors>
    }
}
