/*
 * Passes the list through as a success unless it holds a Resource.Error, in which case the first
 * such error's cause fails the Single.
 */
package unnamed

import io.reactivex.Single

object FirstErrorMapper : Mapper<List<Resource<*, *>>, Single<List<Resource<*, *>>>> {
  override fun apply(resultList: List<Resource<*, *>>): Single<List<Resource<*, *>>> {
    var firstError = resultList.firstOrNull { it is Resource.Error } as Resource.Error<*>?
    return if (firstError == null) Single.just(resultList)
    else Single.error(firstError.error as Throwable)
  }
}
