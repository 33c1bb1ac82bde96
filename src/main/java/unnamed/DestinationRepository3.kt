/*
 * Serves Periscope destinations as Rx streams from an in-memory list that getAll fills through a
 * remote fetch. Edits to a destination update that list and are then written to the local DAO. The
 * loading, refreshing and failed flags are set by getAll's chain and by CompletionAction, and they
 * decide whether getAll calls the network again. clearCache empties the list and resets the flags,
 * so the next getAll fetches again.
 */
package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeUserJson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class DestinationRepository3(
    private val apiController: PeriscopeApiController,
    private val localDataSource: PeriscopeDestinationDao
) : UploadSource {

    /**
     * getLocal hands out this list itself rather than a snapshot, and only updateDestination locks
     * it.
     */
    private var cachedRemote = mutableListOf<PeriscopeDestination>()

    override fun getLocal(): Single<List<PeriscopeDestination>> {
        return Single.just(cachedRemote)
    }

    override fun clearCache(): Completable {
        // Runs only on subscription, and resetting both flags sends the next getAll back to the
        // network.
        return Completable.fromAction { cachedRemote.clear();loading=false;refreshing=false }
    }

    override fun updateDestination(destination: PeriscopeDestination): Completable {
        // An id missing from the cache leaves the list unchanged, but the DAO update still runs
        // afterwards through andThen.
        return Completable.fromAction {
            synchronized(cachedRemote) {
                val index = cachedRemote.indexOfFirst { it.id == destination.id }
                if (index != -1) {
                    cachedRemote[index] = destination
                }
            }
        }.andThen(localDataSource.updateDestination(PeriscopeDestinationEntity(destination.id, destination.streamTitle, destination.shouldTweet)))
    }

    /**
     * Set by CompletionAction(1) once a fetch completes with no error result, and then keeps
     * getAll on the cache.
     */
    var loading = false
    /**
     * True from subscription of the remote chain until it completes or is disposed.
     */
    var refreshing = false
    /**
     * Set when the chain emits a Resource.Error, which keeps loading false so that a later getAll
     * fetches again.
     */
    var failed = false
    override fun get(id: String): Single<PeriscopeDestination> {
        // Emits NoSuchElementException as an error at subscribe time if the id isn't cached.
        return Single.fromCallable { cachedRemote.first { it.id == id } }
    }

    override fun getAll(): Observable<Resource<List<PeriscopeDestination>, DestinationErrors>> {
        // Once loaded, or while a fetch is running, only the cached list is served
        if (loading || refreshing)
            // For example, a second getAll after a successful fetch emits only Success(cache),
            // with no Loading item first.
            return getLocal().map(SuccessMapper).toObservable()

        return with(apiController) {
            // mapError turns an API failure into a Resource value before the DAO step, so the
            // chain goes on and that value reaches UserListMapper.
            api.getMe()
                .map(ResponseToResult<PeriscopeUserJson, Any>(this))
                .map(UserListMapper2)
                .toObservable()
                .onErrorReturn { mapError(it) }
                .flatMap(
                    { result -> localDataSource.getAll().toObservable().map(UserListMapper<Any, Any>(result)) },
                    false, Int.MAX_VALUE
                )
                .doOnSubscribe { refreshing = true;failed = false }
                .doOnDispose(CompletionAction(0, this@DestinationRepository3))
                .doOnComplete(CompletionAction(1, this@DestinationRepository3))
                .doOnNext { x ->
                    when (x) {
                        is Resource.Success<List<PeriscopeDestination>> -> { cachedRemote.addAll(x.data);}
                        is Resource.Error<*> -> {failed=true}
                        else -> Unit
                    }
                }
                .flatMap({
                    // A Success has already been appended to cachedRemote by doOnNext, so it is
                    // swapped for the whole cache. For example, fetching [a, b] into an empty
                    // cache emits Success([a, b]). Other results pass through unchanged.
                    when (it) {
                        is Resource.Success<*> ->
                            getLocal().toObservable().map(SuccessMapper)
                        else ->
                           Observable.just(it)
                    }
                }, false, Int.MAX_VALUE)
                .onErrorReturn { mapError(it) }
                .startWith(Resource.Loading)
        }
    }

    internal companion object {
        /**
         * Logs the throwable, then returns NoInternet when isNoInternetError() holds and General
         * for every other failure. The generic T lets both onErrorReturn steps in getAll use it.
         */
        internal fun <T> mapError(it: Throwable): Resource<T, DestinationErrors> {
            Logger.d(it, "mapError: ${it.message}")
            return if (it.isNoInternetError())
                Resource.Error(SealedStateTypes.Remote.NoInternet)
            else
                Resource.Error(SealedStateTypes.Remote.General)
        }
    }
}
