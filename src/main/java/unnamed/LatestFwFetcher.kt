/*
 * Fetches text for the given string once internet is available, extracts the result, and on the IO
 * scheduler flat-maps it through LatestFwFlatMapper and maps it to LatestFw.
 */
package unnamed

import com.bridalio.mevo.fw.LatestFw
import io.reactivex.Single

class LatestFwFetcher(private val source: LatestFwDependencies) : Mapper<String, Single<LatestFw>> {

  override fun apply(it: String): Single<LatestFw> {
    val remote = source.remoteLatestFwDataSource
    return remote.internetNetworkController.singleWithInternet(FetchTextLambda(it))
        .map(ResultExtractor2)
        .subscribeOn(Schedulers2.IO)
        .flatMap(LatestFwFlatMapper(remote))
        .map(LatestFwMapper)
  }
}
