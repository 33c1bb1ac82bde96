package unnamed

import io.reactivex.Observable

class CacheResultMapper<T, R>(private val repository: DestinationRepositories) : rm5<Result<T>, Observable<*>> {
    override fun apply(tg: Result<T>): Observable<*> {
        // On success the cached result is dropped and the full destination stream is emitted
        // instead.
        return if (tg is Result.Success) {
            repository.youtubeDestinationRepository.all
        } else {
            // Any non-success result is cast to Error, so another subclass would throw here.
            Observable.just(tg as Result.Error)
        }
    }
}
