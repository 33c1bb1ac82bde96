package unnamed

import io.reactivex.Observable

class ResultToObservableMapper(
  val repository: DestinationRepositories
) : Mapper<Resource<*>, Observable<*>> {
  override fun apply(it: Resource<*>): Observable<*> {
    // A success switches to the live Facebook destination stream; anything else must be an Error
    // or the cast throws.
    val observable = if (it is Resource.Success) {
      repository.facebookDestinationRepository.observe()
    } else {
      Observable.just(it as Resource.Error)
    }
    return observable
  }
}
