/*
 * Keeps an in-memory list of destinations fetched remotely and overlays, by id, the fields a user
 * can edit locally (description, privacy, embeddable, minAge, allowedCountries). The `all` Single
 * and `observeDestinations` take the same path: clear the list, fetch remotely, fill the list,
 * save a merged copy locally, then return the list merged again with what local storage holds. The
 * flags `isLoading` and `cacheFilled` make later calls skip the remote fetch and serve the
 * in-memory list. `clearCache` and `clearAll` reset these flags, so the next read fetches again.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class CachedDestinationRepository(
    private val remote: DestinationDataSource,
    private val local: DestinationDataSource
) : DestinationRepository {

    /**
     * Remote results for the current fetch. It is emptied at the start of each fetch and by both
     * clear methods, and it sets the order and membership of every list this class returns.
     */
    val destinations = mutableListOf<FacebookDestination>()
    /**
     * Set while a remote subscription is active, so overlapping reads serve `destinations` instead
     * of starting a second fetch.
     */
    var isLoading: Boolean = false
    /**
     * Set only by `observeDestinations` after a stream completes with no error result.
     */
    var cacheFilled: Boolean = false
    /**
     * Set when the observed stream emits an error result, and cleared again when a new observation
     * is subscribed.
     */
    var lastFetchFailed: Boolean = false

    override val all: Single<List<FacebookDestination>>
        get() {
            // While a fetch is in flight, this branch can return a list that is still empty or
            // only partly filled.
            return if (cacheFilled || isLoading) {
                destinationList
            } else {
                destinations.clear()

                // Local storage is read before saving. For each remote item, a local entry with
                // the same id supplies the five editable fields. Remote items with no local match
                // are saved unchanged. The result is then rebuilt through `destinationList`, not
                // taken from `list`.
                remote.all
                    .doOnSubscribe {
                        isLoading = true
                    }
                    .doFinally {
                        isLoading = false
                    }
                    .doOnSuccess {
                        destinations.addAll(it)
                    }
                    .flatMap { list ->
                        getLocal().flatMap { localList ->
                            local.saveAll(list.map { remoteDestination ->
                                localList.find { it.id == remoteDestination.id }?.let { localDestination ->
                                    remoteDestination.copy(
                                        description = localDestination.description,
                                        privacy = localDestination.privacy,
                                        embeddable = localDestination.embeddable,
                                        minAge = localDestination.minAge,
                                        allowedCountries = localDestination.allowedCountries
                                    )
                                } ?: remoteDestination
                            }).toSingle { list }
                        }
                    }
                    .flatMap { destinationList }
            }
        }

    /**
     * Reads local storage on each subscription and maps over `destinations`. For example, remote
     * item "a" with description "x" plus local item "a" with description "y" gives item "a" with
     * description "y". Local entries whose id is absent from `destinations` are left out.
     */
    val destinationList: Single<List<FacebookDestination>>
        get() {
            return getLocal()
                .map { localList ->
                    destinations.map { viewDestination ->
                        localList.find { it.id == viewDestination.id }?.let { localDestination ->
                            viewDestination.copy(
                                description = localDestination.description,
                                privacy = localDestination.privacy,
                                embeddable = localDestination.embeddable,
                                minAge = localDestination.minAge,
                                allowedCountries = localDestination.allowedCountries
                            )
                        } ?: viewDestination
                    }
                }
        }

    override fun getLocal(): Single<List<FacebookDestination>> = local.all

    /**
     * Only local storage changes. The edit appears in the next `destinationList` result through
     * the id overlay.
     */
    override fun save(destination: FacebookDestination): Completable {
        return local.save(destination)
    }

    /**
     * The reset runs on subscription, not when this method is called. Local storage is kept, so
     * saved edits are still overlaid after the next fetch.
     */
    override fun clearCache(): Completable {
        return Completable.fromRunnable {
            cacheFilled = false
            isLoading = false
            destinations.clear()
        }
    }

    /**
     * The in-memory reset runs only after local storage clears successfully. If `local.clear()`
     * fails, the flags and list stay as they were.
     */
    override fun clearAll(): Completable {
        return local.clear()
            .andThen(Completable.fromRunnable {
                cacheFilled = false
                isLoading = false
                destinations.clear()
            })
    }

    override fun observeDestinations(): Observable<Resource<List<FacebookDestination>, SealedStateTypes>> {
        // When the cache is usable, this emits a single Success containing the merged list and
        // makes no remote call.
        return if (cacheFilled || isLoading) {
            toResultObservable(Resource.Success(destinations, false))
        } else {
            destinations.clear()

            // Subscribers see Loading first, then each remote result. Loading and Error results
            // pass through unchanged. Each Success is merge-saved locally and then re-emitted as
            // the merged `destinationList`.
            remote.observe()
                .doOnSubscribe {
                    isLoading = true
                    lastFetchFailed = false
                }
                .doFinally {
                    isLoading = false
                }
                .doOnNext {
                    if (it is Resource.Success) {
                        destinations.addAll(it.data)
                    }
                    if (it is Resource.Error) {
                        lastFetchFailed = true
                    }
                }
                .flatMap { result ->
                    if (result !is Resource.Success) {
                        // Non-success results skip the local save and go straight to
                        // `toResultObservable`.
                        Completable.complete()
                    } else {
                        val newRemoteList = result.data
                        // Each Success triggers its own read-merge-save, so a later emission
                        // overwrites the fields an earlier one saved for the same ids.
                        getLocal().flatMapCompletable { localList ->
                            local.saveAll(newRemoteList.map { remoteDestination ->
                                localList.find { localDestination ->
                                    remoteDestination.id == localDestination.id
                                }?.let { localDestination ->
                                    remoteDestination.copy(
                                        description = localDestination.description,
                                        privacy = localDestination.privacy,
                                        embeddable = localDestination.embeddable,
                                        minAge = localDestination.minAge,
                                        allowedCountries = localDestination.allowedCountries
                                    )
                                } ?: remoteDestination
                            })
                        }
                    }.andThen(toResultObservable(result))
                }
                // The cache counts as filled only when the stream completed without an error result.
                .doOnComplete {
                    if (!lastFetchFailed) {
                        cacheFilled = true
                    }
                    // `doFinally` also clears this flag. It is reset here as well because the
                    // completion handler runs first.
                    isLoading = false
                }
                .startWith(Resource.Loading as Resource<List<FacebookDestination>, SealedStateTypes>)
        }
    }

    /**
     * A Success is replaced by a fresh Success built from the merged list, with the same `false`
     * flag. Any other result is emitted unchanged.
     */
    fun toResultObservable(
        result: Resource<List<FacebookDestination>, SealedStateTypes>
    ): Observable<Resource<List<FacebookDestination>, SealedStateTypes>> {
        return if (result is Resource.Success) {
            destinationList.toObservable()
                .map<Resource<List<FacebookDestination>, SealedStateTypes>> { Resource.Success(it, false) }
        } else {
            Observable.just(result)
        }
    }
}
