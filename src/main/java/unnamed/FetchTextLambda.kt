package unnamed

import io.reactivex.Single
import okhttp3.OkHttpClient

/** Fetches the text at [url] with the client of the network it is given. */
class FetchTextLambda(val url: String) : (OkHttpClient) -> Single<String> {
    override fun invoke(httpClient: OkHttpClient): Single<String> = Single.fromCallable(TextDownloadTask(this, httpClient))
}
