/*
 * Keeps an in-memory list of Vimeo destinations and serves it through RxJava. getAll checks the
 * account once through the API and then emits the cached list; later calls skip the network until
 * clearCache resets the flags. The flags isCacheValid, isLoading and hasError are shared by
 * getAll's side-effect operators and by clearCache. insert and updateDestination change the same
 * list that loadAll emits.
 */
package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmUserJson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class DestinationRepository(private val apiController: VimeoApiController) : ThumbnailGenerator {
    private val cachedRemote = mutableListOf<VimeoDestination>()
    var isCacheValid = false
    var isLoading = false
    var hasError = false

    /**
     * A no-internet failure maps to NoInternet, and any other throwable maps to RequestFailed.
     */
    fun mapError(throwable: Throwable): Resource<List<VimeoDestination>, DestinationErrors> {
        return if (throwable.isNoInternetError()) {
            Resource.Error(SealedStateTypes.Remote.NoInternet)
        } else {
            val cause = SealedStateTypes.Failure.RequestFailed
            Resource.Error(cause)
        }
    }

    /**
     * Emits the list object itself, so later cache changes are visible through it.
     */
    override fun loadAll(): Single<List<VimeoDestination>> = Single.just(cachedRemote)

    /**
     * Makes the next getAll go back to the network. hasError is not cleared here, since a new
     * subscription clears it.
     */
    override fun clearCache(): Completable {
        return Completable.fromAction {
            cachedRemote.clear()
            isCacheValid = false
            isLoading = false
        }
    }

    override fun insert(destination: VimeoDestination): Completable {
        // Puts the new destination at index 0, so the newest comes first.
        return Completable.fromAction { cachedRemote.add(0, destination) }
    }

    override fun updateDestination(destination: VimeoDestination): Completable {
        return Completable.fromAction {
            // The destination must already be cached: the first entry with the same id is
            // replaced.
            val index = cachedRemote.indexOfFirst { vimeoDestination ->
                vimeoDestination.id == destination.id
            }
            cachedRemote[index] = destination
        }
    }

    override fun getAll(): Observable<Resource<List<VimeoDestination>, DestinationErrors>> {
            // The network path runs only when the cache is not valid and no load is in progress.
            // Otherwise the cache is emitted at once as a Success.
            return if (!isCacheValid && !isLoading) {
                apiController.api.getMe()
                        .flatMapObservable { user: VmUserJson ->
                            when {
                                // For example, a membership type of "live_pro" or "enterprise"
                                // passes. Any other type gets the not-enabled error below.
                                user.membership.type.startsWith("live") || user.membership.type == "enterprise" -> {
                                    // The account lists no destinations of its own: the load adds none, and the
                                    // cache (phone-made destinations) is emitted below.
                                    val create = Observable.create<Resource<List<VimeoDestination>, DestinationErrors>> { emitter ->
                                        emitter.onNext(Resource.Success(emptyList<VimeoDestination>(), false))
                                        emitter.onComplete()
                                    }
                                    create.onErrorReturn { throwable: Throwable ->
                                        mapError(throwable)
                                    }
                                }
                                else -> {
                                    // This is emitted as a value rather than thrown, so it passes
                                    // through doOnNext and sets hasError.
                                    val cause = SealedStateTypes.Youtube.LiveStreamingNotEnabled
                                    Observable.just<Resource<List<VimeoDestination>, DestinationErrors>>(Resource.Error(cause))
                                }
                            }
                        }
                        .onErrorReturn { throwable: Throwable ->
                            mapError(throwable)
                        }
                        .doOnSubscribe {
                            // A new attempt starts with a cleared error flag, so only errors from
                            // this load keep the cache invalid.
                            isLoading = true
                            hasError = false
                        }
                        .doOnDispose { isLoading = false }
                        .doOnComplete {
                            // The cache only counts as loaded when no error was emitted
                            if (!hasError) {
                                isCacheValid = true
                            }
                            isLoading = false
                        }
                        .doOnNext { resource: Resource<List<VimeoDestination>, DestinationErrors> ->
                            if (resource is Resource.Success) {
                                // doOnNext runs before the flatMap below, so the data is already
                                // in the cache when loadAll reads it.
                                cachedRemote.addAll(resource.data)
                            }
                            if (resource is Resource.Error) {
                                // This stops doOnComplete from marking the cache valid, so the
                                // next getAll tries the network again.
                                hasError = true
                            }
                        }
                        .flatMap { resource: Resource<List<VimeoDestination>, DestinationErrors> ->
                            if (resource is Resource.Success) {
                                // Replaces the load's own list with the whole cache, including the
                                // phone-made destinations. For example, after two insert calls
                                // this emits both entries.
                                loadAll().toObservable().map { Resource.Success(it, false) as Resource<List<VimeoDestination>, DestinationErrors> }
                            } else {
                                Observable.just(resource)
                            }
                        }
                        .startWith(Resource.Loading)
            } else loadAll().map { Resource.Success(it, false) as Resource<List<VimeoDestination>, DestinationErrors> }.toObservable()
        }
}
