/*
 * Fetches Twitch destinations through a token-refreshing call, keeps them in an in-memory list and
 * exposes results as Resource streams. getAll either starts a fetch, emitting Loading and then the
 * cached list or an error, or returns the cache at once when it is valid or a fetch is already
 * running. Three flags shared across calls track cache validity, an in-flight fetch and whether
 * that fetch failed. Calling clearCache empties the list and invalidates it, so the next getAll
 * fetches again.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class StreamErrorMapper(
    private val apiController: TwitchAuthRetry
) : UploadRetryPolicy {
    companion object {
        /**
         * Failures never end the stream; they become Resource.Error, NoInternet when recognised as
         * such, otherwise General.
         */
        private fun mapError(throwable: Throwable): Resource<List<TwitchDestination>, SealedStateTypes> =
            if (throwable.isNoInternetError())
                Resource.Error(SealedStateTypes.Remote.NoInternet)
            else
                Resource.Error(SealedStateTypes.Remote.General)
    }

    object SuccessMapper : Function<List<TwitchDestination>, Resource<List<TwitchDestination>, SealedStateTypes>> {
        override fun apply(list: List<TwitchDestination>): Resource<List<TwitchDestination>, SealedStateTypes> =
            Resource.Success(list, false)
    }

    private var cachedRemote = mutableListOf<TwitchDestination>()

    private var cacheValid = false
    private var loading = false
    private var hasError = false

    override fun getLocal(): Single<List<TwitchDestination>> = Single.just(cachedRemote)


    override fun clearCache(): Completable {
        return Completable.fromAction {
            cachedRemote.clear()
            cacheValid = false
            loading = false
        }
    }


    override fun getAll(): Observable<Resource<List<TwitchDestination>, SealedStateTypes>> {
        // A caller arriving while a fetch runs takes the else branch and gets the cache as it
        // stands, possibly empty, instead of joining that fetch.
        return if (!cacheValid && !loading) {
            val r = apiController.executeWithTokenRefresh(BearerTokenMapper2(apiController))
                .map(TwitchResponseMapper(apiController))
                .map(
                    TwitchResultMapper
                )
                .toObservable()
                .onErrorReturn { mapError(it) }

            r.doOnSubscribe(Consumer {
                    loading = true
                    hasError = false
                })
                .doOnDispose(Action {
                    loading = false
                })
                .doOnComplete(
                    Action {
                        // An Error item seen earlier keeps the cache invalid, so the next getAll
                        // fetches again.
                        if (!hasError) cacheValid = true
                        loading = false
                    })
                .doOnNext {
                    when (it) {
                        is Resource.Success -> {
                            // Appends rather than replaces, so the list grows until clearCache
                            // empties it.
                            cachedRemote.addAll(it.data)
                        }
                        is Resource.Error -> {
                            val b = it.error
                            hasError = true
                        }
                        else -> Unit
                    }
                }
                .flatMap(
                    {
                        // Each Success is re-emitted as the whole cached list, so subscribers see
                        // everything gathered so far, not only this batch.
                        when (it) {
                            is Resource.Success -> getLocal().toObservable().map(SuccessMapper)
                            else                -> Observable.just(it)
                        }
                    }, false, Int.MAX_VALUE)
                .onErrorReturn { mapError(it) }
                .startWith(Resource.Loading)
        } else {
            getLocal().map(SuccessMapper).toObservable()
        }


    }
}
