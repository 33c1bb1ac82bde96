/*
 * Runs a Twitch request with the stored access token and, on a 401, refreshes the token through
 * TwitchAuthRepository and replays the request with the new token. A 401 can arrive either as an
 * emitted Response or as an HttpException error, and both cases trigger a refresh. The refreshed
 * flag stops the error handler from refreshing again after the success path already has.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.HttpException
import retrofit2.Response
import java.util.Objects

/**
 * Zabezpečuje obnovu expirovaných tokenů
 */
class TwitchAuthRetry(val twitchApiService: TwitchApi,
                      val authConfigRepository: AuthConfigRepository,
                      val refreshTwitchAuthConfigUseCase: TwitchAuthRepository) {

	fun <T> executeWithTokenRefresh(request: (token: String) -> Single<T>): Single<T> {
		// Set once a 401 response already triggered a token refresh
		var refreshed = false

		return authConfigRepository.getAuthConfig(GoLivePlatform.TWITCH)
			.map(TwitchAuthConfigExtractor())
			.flatMap(AuthConfigRequestMapper(request))
			.flatMap(Function { response ->
				if (response is Response<*> && response.code() == 401) {
					// The flag is captured per executeWithTokenRefresh call, so it stays set if
					// the returned Single is subscribed again.
					refreshed = true
					refreshTwitchAuthConfigUseCase.refreshAccessToken()
						.flatMap(Function { refreshResponse -> request(refreshResponse.accessToken) })

				} else {
					Objects.requireNonNull(response, "item is null")
					JustSingle(response)
				}
			})
			.onErrorResumeNext(Function { error ->
				if (!refreshed && error is HttpException && error.code() == 401) {
					refreshTwitchAuthConfigUseCase.refreshAccessToken()
						.flatMap(Function { refreshResponse ->
							request(refreshResponse.accessToken)
						})

				} else {
					Single.error(error)
				}
			})
	}

	/**
	 * Any config that is not a TwitchAuthConfig makes this cast throw ClassCastException, which
	 * fails the chain.
	 */
	private class TwitchAuthConfigExtractor : Function<AuthConfig, TwitchAuthConfig> {
		@Throws(Exception::class)
		override fun apply(authConfig: AuthConfig): TwitchAuthConfig? {
			return authConfig as TwitchAuthConfig
		}
	}

	private class AuthConfigRequestMapper<T>
	internal constructor(private val request: (String) -> Single<T>) : Function<TwitchAuthConfig, SingleSource<T>> {
		@Throws(Exception::class)
		override fun apply(config: TwitchAuthConfig): Single<T> {
			return request(config.accessToken)

		}
	}

}
