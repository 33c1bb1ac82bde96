/*
 * Keeps an in-memory list of live broadcasts and serves it as Resource streams. getAll either
 * replays the cached list or starts a remote load. That load's subscribe, next, complete and
 * dispose hooks drive the shared flags loadingInProgress, loadFailed and cacheFresh. Loaded items
 * are merged into the list by id before the whole list is emitted.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class CachedRemoteRepository(
    val apiController: GoLiveYoutubeAuth,
) : DestinationRepository2 {

    /**
     * Shared by every stream; getLocal wraps this same instance, not a snapshot.
     */
    var cachedRemote: MutableList<LiveBroadcast> = mutableListOf()
    /**
     * Set only when a load completes with no Error item seen; cleared by clearCache.
     */
    var cacheFresh: Boolean = false
    var loadingInProgress: Boolean = false
    /**
     * Reset on each subscribe and set by any Error item, so a failed load leaves cacheFresh false
     * and the next getAll loads again.
     */
    var loadFailed: Boolean = false

    override fun getLocal(): Single<List<LiveBroadcast>> =
        Single.just(cachedRemote)

    /**
     * Empties the list and resets both flags so the next getAll goes remote; loadFailed is reset
     * on the next subscribe instead.
     */
    override fun clearCache(): Completable = ActionCompletable(RxAction {
        cachedRemote.clear()
        cacheFresh = false
        loadingInProgress = false
    })

    override fun replaceDestination(destination: LiveBroadcast): Completable =
        ActionCompletable(RxAction {
            // If no cached item has that id, indexOfFirst returns -1 and the assignment throws
            // IndexOutOfBoundsException.
            val itemIndex = cachedRemote.indexOfFirst { it.id == destination.id }
            cachedRemote[itemIndex] = destination
        })

    override fun addDestinationFirst(destination: LiveBroadcast): Completable =
        ActionCompletable(RxAction {
            cachedRemote.add(0, destination)
        })

    /**
     * The branch is chosen when getAll is called, not on subscription, so two calls made before
     * either subscribes both start remote loads.
     */
    override fun getAll(): Observable<Resource<List<LiveBroadcast>, SealedStateTypes>> = when {
        // While the cache is filled or a load is running, only the cached list is served
        cacheFresh || loadingInProgress -> {
            getLocal()
                .map(ListToResultMapper)
                .toObservable()
        }
        else -> {
            Observable.create(RemoteBroadcastsOnSubscribe(this))
                .onErrorReturn(ErrorStateMapper(this))
                .doOnSubscribe(RxConsumer<Disposable> {
                    loadingInProgress = true
                    loadFailed = false
                })
                .doOnDispose(RxAction { loadingInProgress = false })
                .doOnComplete(
                    RxAction {
                        if (!loadFailed) cacheFresh = true
                        loadingInProgress = false
                    }
                )
                .doOnNext(RxConsumer {
                    when (it) {
                        // A broadcast that an earlier, unfinished load already cached is not added again.
                        is Resource.Success -> cachedRemote.addAll(it.data.filter { loaded -> cachedRemote.none { cached -> cached.id == loaded.id } })
                        is Resource.Error -> loadFailed = true
                        else -> Unit
                    }
                })
                .flatMap(Mapper<Resource<List<LiveBroadcast>, SealedStateTypes>, ObservableSource<out Resource<List<LiveBroadcast>, SealedStateTypes>>> {
                    when (it) {
                        // On success the whole cached list is emitted instead of the loaded part
                        is Resource.Success -> {
                            getLocal()
                                .toObservable()
                                .map(ListToResultMapper)
                        }
                        else -> {
                            Observable.just(it)
                        }
                    }
                }, false, Int.MAX_VALUE)
                .startWith(Resource.Loading)
        }
    }
}
