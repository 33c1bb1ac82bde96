/*
 * Turns Graph API responses into FacebookDestination lists, either as a staged stream or as one
 * combined Single. observeAll runs its requests one after another inside Observable.create. It
 * blocks on each Single and emits Loading and Success items as each step finishes: permission
 * check, profile, the profile's live videos, paged pages, batched page live videos, then paged
 * groups. getAll instead zips one profile, one page and one group request. Both map JSON to the
 * domain type through the private extension properties at the end, and the mutating methods are
 * refused.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.FacebookApiException
import com.ralvalix.ce.golive.data.facebook.api.model.FbDestinationJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbGroupJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbLiveVideoJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbPageJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbUserJson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.util.Date

class FacebookDestinationDataSource(val facebookApiController: FacebookApiController) :
    DestinationDataSource {

    /**
     * Every request is blocked on inside create, so the whole sequence runs on the subscribing
     * thread. A failure anywhere ends the stream through the onErrorReturn below, after any items
     * already emitted.
     */
    override fun observeAll(): Observable<Resource<List<FacebookDestination>, SealedStateTypes>> {
        return Observable
            .create { emitter: ObservableEmitter<Resource<List<FacebookDestination>, SealedStateTypes>> ->
                val timeout = FacebookApiController.DEFAULT_TIMEOUT_MS
                val pageParams = CursorPageParams()
                val checkPermissionsRepository = PermissionsRequestSingle(facebookApiController, pageParams)
                // This permissions result alone decides whether anything else is requested; an
                // error here skips every later step.
                val permissionsResponse = Single.create(checkPermissionsRepository).blockingGet()

                // Every required permission that was not declined is removed from this list
                val notGranted = FacebookPermissions.DEFAULT_PERMISSIONS.toMutableList()
                // toList only forces the lazy sequence so that onEach runs, and its result is not
                // kept. Example: with defaults A and B, if the response lists A with another
                // status and B as declined, notGranted ends as [B].
                permissionsResponse.data
                    .asSequence()
                    .filterNot { "declined" == it.status }
                    .onEach { notGranted.remove(it.permission) }.toList()

                // Any missing permission ends the stream with a single PermissionsNotGranted error
                // item and completion, before any Loading item is sent.
                if (notGranted.isNotEmpty()) {
                    Logger.log("observe: notGranted[$notGranted]")
                    emitter.onNext(Resource.Error(SealedStateTypes.Failure.PermissionsNotGranted))
                    emitter.onComplete()
                    return@create
                }

                emitter.onNext(Resource.Loading)
                val meResponse = Single.create(FacebookMeSingle(facebookApiController)).blockingGet()
                val me = listOf(meResponse.toDomainModel())
                emitter.onNext(Resource.Success(me))

                // The profile id is the owner whose live videos are requested next.
                val ownerId = meResponse.id
                emitter.onNext(Resource.Loading)
                val liveVideoPageParams = CursorPageParams()
                val liveVideoRepository = FbLiveVideoSingle(facebookApiController, ownerId, liveVideoPageParams)
                // This request has no onErrorReturn, unlike the page and group requests, so its
                // failure ends the whole stream.
                val liveVideos = Single.create(liveVideoRepository).blockingGet().data
                val myLiveVideos = liveVideos.map { it.toDomainModel() }
                emitter.onNext(Resource.Success(myLiveVideos, false))

                val pagesPageParams = CursorPageParams(pageSize = 10)
                var request = pagesPageParams
                var isLastPage = false
                val pageIds = mutableListOf<String>()
                // Each round requests ten pages, emits the filtered ones and builds the next
                // request from the response cursor. The loop stops when hasNextPage is false, and
                // a failed request goes through EmptyPagesProvider instead of ending the stream.
                while (!isLastPage) {
                    emitter.onNext(Resource.Loading)

                    val pagesRepository = FacebookPagesSource(facebookApiController, request)
                    val pagesResponse = Single.create(pagesRepository).onErrorReturn(EmptyPagesProvider).blockingGet()

                    val mappedPages = pagesResponse.data.asSequence()
                        .filter { FacebookPageFilter(it) }
                        .map(FbPageMapper::invoke)
                        .toList()

                    emitter.onNext(Resource.Success(mappedPages, false))

                    isLastPage = !pagesResponse.hasNextPage
                    request = pagesResponse.toPageRequest(10)
                    // Only ids of pages that passed FacebookPageFilter are queued for the live
                    // video lookup below.
                    pageIds.addAll(mappedPages.map { it.id })
                }

                // Live videos of the pages are requested in batches of at most 50 ids
                var currentPageIdIndex = 0
                while (currentPageIdIndex < pageIds.size) {
                    // With 120 ids the batches are 0 to 50, 50 to 100 and 100 to 120; minOf keeps
                    // the last end inside the list.
                    val lastPageIdIndex = minOf(currentPageIdIndex + 50, pageIds.size)
                    val pagesSubList = pageIds.subList(currentPageIdIndex, lastPageIdIndex)

                    val pageLiveVideoRepository = FacebookLiveVideoFetcher(facebookApiController, pagesSubList)
                    val pageLiveVideos = Single.create(pageLiveVideoRepository).blockingGet()
                        .map { it.toDomainModel() }
                    emitter.onNext(Resource.Success(pageLiveVideos, false))

                    // Advancing by the batch size rather than by 50 makes the loop stop exactly at
                    // pageIds.size.
                    currentPageIdIndex += pagesSubList.size
                }

                val groupsRequest = CursorPageParams(pageSize = 10)
                var groupsRequestByCursor = groupsRequest
                var groupsIsLastPage = false
                val groupIds = mutableListOf<String>()
                // Uses the same paging scheme as for pages, but with no filtering, and
                // EmptyPagerOnError handles a failed request.
                while (!groupsIsLastPage) {
                    emitter.onNext(Resource.Loading)

                    val groupsRepository = FacebookGroupsSource(facebookApiController, groupsRequestByCursor)
                    val groupsResponse = Single.create(groupsRepository).onErrorReturn(EmptyPagerOnError).blockingGet()
                    val mappedGroups = groupsResponse.data.map { it.toDomainModel() }
                    emitter.onNext(Resource.Success(mappedGroups, false))

                    groupsIsLastPage = !groupsResponse.hasNextPage
                    groupsRequestByCursor = groupsResponse.toPageRequest(10)
                    groupIds.addAll(mappedGroups.map { it.id })
                }

                emitter.onComplete()
            }
            .onErrorReturn { t: Throwable ->
                val cause = t.cause
                // Only the throwable's cause is examined, so an exception without a
                // FacebookApiException cause maps to Generic. The chosen error item is emitted and
                // the stream then completes.
                when (cause) {
                    is FacebookApiException -> {
                        val error = cause.error
                        when {
                            // A status code of -1 is checked before the error type, so it takes
                            // precedence even for an OAuthException.
                            error.requestStatusCode == -1 -> {
                                Resource.Error(SealedStateTypes.Failure.RequestFailed)
                            }
                            "OAuthException" == error.errorType -> {
                                Resource.Error(SealedStateTypes.Failure.AuthFailed)
                            }
                            else -> Resource.Error(SealedStateTypes.Failure.Generic)
                        }
                    }
                    else ->  Resource.Error(SealedStateTypes.Failure.Generic)
                }

            }
    }

    /**
     * Makes one request each for the profile, pages and groups with default CursorPageParams,
     * without the paging loops of observeAll. Page and group failures are replaced through their
     * onErrorReturn mappers, but a profile failure fails the whole Single.
     */
    override fun getAll(): Single<List<FacebookDestination>> {
        val me = Single.create(FacebookMeSingle(facebookApiController))
        val pages = Single.create(FacebookPagesSingle(facebookApiController, CursorPageParams()))
            .onErrorReturn(ErrorToEmptyListMapper)
            .map { fbPageJsonList ->
                // Keep only the pages that have all of the default tasks
                val filteredList = mutableListOf<FbPageJson>()
                // Example: a page whose tasks hold every default task plus extras is kept; one
                // missing any default task is dropped.
                fbPageJsonList.asSequence().forEach { fbPageJson ->
                    if (fbPageJson.tasks
                            .containsAll(FbPageJson.defaultTasks)
                    ) {
                        filteredList.add(fbPageJson)
                    }
                }
                filteredList
            }
        val groups = Single.create(FacebookGroupsSingle(facebookApiController, CursorPageParams()))
            .onErrorReturn(EmptyListOnError)

        // zip waits for all three results and keeps the order profile, then pages, then groups,
        // before mapping each to FacebookDestination.
        return Single
            .zip(me, pages, groups, Function3 { profile: FbUserJson, pages: List<FbPageJson>, groups: List<FbGroupJson> ->
                listOf<FbDestinationJson>(profile) + pages + groups
            })
            .map { responses -> responses.map { it.toDomainModel() } }
    }

    /**
     * The remote source is read only, so each mutating call returns an already failed Completable
     * and sends no request.
     */
    override fun clear(): Completable =
        Completable.error(IllegalStateException("Not allowed for remote data source"))

    override fun delete(destination: FacebookDestination): Completable =
        Completable.error(IllegalStateException("Not allowed for remote data source"))

    override fun deleteAll(destinations: List<FacebookDestination>): Completable =
        Completable.error(IllegalStateException("Not allowed for remote data source"))
}

// The Graph API's destinations as the app's.

private val FbDestinationJson.facebookAccessToken: String
    get() {
        // Only pages carry an access token; every other destination gets an empty string.
        return when (this) {
            is FbPageJson -> accessToken
            else -> ""
        }
    }

private val FbDestinationJson.facebookDestinationType: FacebookDestinationType
    get() {
        return when (this) {
            is FbUserJson -> FacebookDestinationType.PROFILE
            is FbPageJson -> FacebookDestinationType.PAGE
            is FbGroupJson -> FacebookDestinationType.GROUP
            is FbLiveVideoJson -> FacebookDestinationType.LIVE_VIDEO
            else -> throw IllegalArgumentException("Unsupported destination type")
        }
    }


private val FbDestinationJson.streamUrl: String
    get() {
        // Only live videos have a stream URL; other kinds get an empty string.
        return when (this) {
            is FbLiveVideoJson -> secureStreamUrl
            else -> ""
        }
    }

/**
 * Only live videos have a planned start time; every other kind gets null.
 */
private val FbDestinationJson.startTime: Date?
    get() {
        return when (this) {
            is FbLiveVideoJson -> plannedStartTime
            else -> null
        }
    }

/**
 * Combines the properties above, so the result depends on the concrete JSON subtype, and the call
 * throws for unsupported ones.
 */
internal fun FbDestinationJson.toDomainModel(): FacebookDestination {
    return FacebookDestination(
        id = id,
        title = name,
        type = facebookDestinationType,
        accessToken = facebookAccessToken,
        imageUrl = pictureUrl,
        streamUrl = streamUrl,
        startTime = startTime)
    }
