/*
 * Runs YouTube API calls with a bearer token from the stored YouTube auth config and turns the
 * responses into Resource values. Each public call goes through doWithAuth, which fetches the
 * config and builds the Authorization header. On a 401 it fetches a new config from the token
 * provider and repeats the call once. Results that come back as Response objects then go through
 * parseYoutubeResponse, which maps success bodies to Success and error bodies to typed YouTube
 * errors.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastsResponseJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtErrorJson
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

class GoLiveYoutubeAuth(
    internal val apiService: YoutubeApi,
    private val authConfigRepository: AuthConfigRepository,
    private val refreshYoutubeAuthConfigUseCase: YoutubeAuthTokenProvider
) {

    @Suppress("UNCHECKED_CAST")
    fun getBroadcastById(id: String): Single<Resource<YtBroadcastJson, SealedStateTypes>> {
        return doWithAuth {
            apiService.listBroadcasts(
                authHeader = it,
                part = "id,snippet,status,contentDetails",
                maxResults = 1,
                id = id
            )
        }.map {
            val resource = it.parseYoutubeResponse()
            when (resource) {
                is Resource.Success -> {
                    val response = resource.data as YtBroadcastsResponseJson
                    // An id that matches nothing still succeeds, with an empty items list, so that
                    // case is turned into BroadcastNotFound here. With maxResults 1, only the
                    // first item matters.
                    if (response.items.isNotEmpty())
                        Resource.Success(response.items.first(), false)
                    else
                        Resource.Error(SealedStateTypes.Youtube.BroadcastNotFound)
                }
                is Resource.Loading, is Resource.Error -> resource as Resource<YtBroadcastJson, SealedStateTypes>
            }
        }
    }

    // One page of the channel's active or upcoming broadcasts; a null page token asks for the first page.
    @Suppress("UNCHECKED_CAST")
    fun getBroadcasts(upcoming: Boolean, pageToken: String?): Single<Resource<YtBroadcastsResponseJson, SealedStateTypes>> =
        doWithAuth(if (upcoming) UpcomingVideosQuery(this, pageToken) else LiveBroadcastsQuery(this, pageToken))
            .map { it.parseYoutubeResponse() as Resource<YtBroadcastsResponseJson, SealedStateTypes> }

    // Moves a broadcast to another status (e.g. "complete" when the stream ends).
    fun updateBroadcastStatus(id: String, status: String): Single<YtBroadcastJson> =
        doWithAuth { apiService.transitionBroadcast(it, id, status, "id,status") }

    // Repeats the call once with a refreshed token when it is answered with 401.
    internal fun <T> doWithAuth(apiCall: (authHeader: String) -> Single<T>): Single<T> {
        // Set once the Response-based retry starts. After that, a failure of the retry or of the
        // refresh is not retried a second time by onErrorResumeNext.
        var refreshedAuthToken = false
        // A config that is not a YoutubeAuthConfig fails the Single with ClassCastException, which
        // no branch below retries.
        return authConfigRepository.getAuthConfig(GoLivePlatform.YOUTUBE)
            .map { it as YoutubeAuthConfig }
            .flatMap { authConfig ->
                apiCall.invoke("Bearer ${authConfig.accessToken}")
            }
            .flatMap {
                // Calls that return a Response report a 401 as a value, not an error, so it is
                // checked here. A second 401 from the retry is returned as is and is later parsed
                // as Unauthorized.
                if (it is Response<*> && it.code() == 401) {
                    refreshedAuthToken = true
                    refreshYoutubeAuthConfigUseCase.getAuthConfig()
                        .flatMap { authConfig ->
                            apiCall.invoke("Bearer ${authConfig.accessToken}")
                        }
                } else Single.just(it)
            }
            .onErrorResumeNext {
                // Covers calls whose Single fails with an HttpException 401 instead of emitting a
                // Response, such as those typed to a body like updateBroadcastStatus.
                if (!refreshedAuthToken && it is HttpException && it.code() == 401) {
                    refreshYoutubeAuthConfigUseCase.getAuthConfig()
                        .flatMap { authConfig ->
                            apiCall.invoke("Bearer ${authConfig.accessToken}")
                        }
                } else Single.error(it)
            }
    }

    companion object {
        fun Response<out Any>.parseYoutubeResponse(): Resource<Any, SealedStateTypes> {
            return if (isSuccessful) {
                // A successful response with a null body still becomes Error(Unknown).
                body()?.let { Resource.Success(it, false) }
                    ?: Resource.Error(SealedStateTypes.Youtube.Unknown)
            } else {
                // A missing error body becomes Unknown; a present one is parsed as YtErrorJson to
                // pick the error type, and one that is not such JSON (an HTML page, an empty body)
                // is Unknown too.
                errorBody()?.string()?.let {
                    val errorResponse: YtErrorJson? = try {
                        MoshiProvider2.moshi
                            .adapter(YtErrorJson::class.java)
                            .fromJson(it)
                    } catch (e: Exception) {
                        null
                    }
                    Resource.Error(
                        when {
                            errorResponse == null -> SealedStateTypes.Youtube.Unknown
                            // Example: code 403 whose first reason is liveStreamingNotEnabled
                            // gives LiveStreamingNotEnabled. A 403 with another reason, or with no
                            // reasons, gives Unknown. A 401 gives Unauthorized whatever the
                            // reasons.
                            errorResponse.error.code == 403 &&
                                    errorResponse.error.errors.isNotEmpty() &&
                                    errorResponse.error.errors.first().reason == "liveStreamingNotEnabled" ->
                                SealedStateTypes.Youtube.LiveStreamingNotEnabled
                            errorResponse.error.code == 401 -> SealedStateTypes.Youtube.Unauthorized
                            else -> SealedStateTypes.Youtube.Unknown
                        }
                    )
                } ?: Resource.Error(SealedStateTypes.Youtube.Unknown)
            }
        }
    }
}
