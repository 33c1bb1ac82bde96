/*
 * Factory lambda that builds a GoLiveYoutubeAuth from the YoutubeApi, AuthConfigRepository and
 * YoutubeAuthTokenProvider taken from the scope, passed in that order.
 */
package unnamed

val LiveStreamFactory = { scope: KoinScope, parametersHolder: ScopeParameters -> 
              GoLiveYoutubeAuth(
                      scope.get(YoutubeApi::class, null, null) as YoutubeApi,
                      scope.get(AuthConfigRepository::class, null, null) as AuthConfigRepository,
                      scope.get(YoutubeAuthTokenProvider::class, null, null) as YoutubeAuthTokenProvider
              ) as GoLiveYoutubeAuth
      }
