/*
 * Prefixes the raw token with "Bearer " and passes it to the Twitch API service's fetchWithBearer,
 * returning that untyped result.
 */
package unnamed

internal class BearerTokenMapper(private val authRepository: TwitchAuthRetry) :
    Function1<String, Any> {

    override fun invoke(bearerToken: String): Any {
        return authRepository.twitchApiService.fetchWithBearer("Bearer $bearerToken")
    }

}
