/*
 * Maps a boolean result to a stream of destinations: on success it switches to the repository's
 * observed Facebook destinations, and otherwise it re-emits the error once.
 */
package unnamed

import io.reactivex.Observable

class ResultToObservableMapper(
  val repository: DestinationRepositories
) : Mapper<Resource<Boolean, SealedStateTypes>, Observable<out Resource<List<Destination2>, SealedStateTypes>>> {
  override fun apply(it: Resource<Boolean, SealedStateTypes>): Observable<out Resource<List<Destination2>, SealedStateTypes>> {
    val observable: Observable<out Resource<List<Destination2>, SealedStateTypes>> = if (it is Resource.Success) {
      repository.facebookDestinationRepository.observe()
    } else {
      // Anything that is not Success must be a Resource.Error, or this cast throws.
      Observable.just(it as Resource.Error<SealedStateTypes>)
    }
    return observable
  }
}
