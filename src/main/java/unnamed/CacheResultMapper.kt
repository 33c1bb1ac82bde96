/*
 * Chooses the stream to emit from a refresh result: on success it switches to everything the
 * destination repository's getAll returns.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

class CacheResultMapper(private val repository: DestinationRepositories) : Function<Resource<Boolean, SealedStateTypes>, Observable<out Resource<List<Destination2>, SealedStateTypes>>> {
    override fun apply(tg: Resource<Boolean, SealedStateTypes>): Observable<out Resource<List<Destination2>, SealedStateTypes>> {
        return if (tg is Resource.Success) {
            repository.youtubeDestinationRepository.getAll()
        } else {
            // Any non-success value must be an Error; another subtype fails this cast.
            Observable.just(tg as Resource.Error<SealedStateTypes>)
        }
    }
}
