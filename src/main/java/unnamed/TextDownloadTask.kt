/*
 * Runs a blocking GET for source.url on the given OkHttp client and returns the whole response
 * body as text.
 */
package unnamed

import java.util.concurrent.Callable

import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads text file into the string. */
class TextDownloadTask(val source: FetchTextLambda, val httpClient: OkHttpClient) : Callable<String> {
    override fun call(): String {
        val request = Request.Builder().url(source.url).get().build()
        val call = httpClient.newCall(request)
        val response = call.execute()

        // use closes the reader and with it the body stream; Kotlin's bufferedReader decodes as
        // UTF-8.
        return response.body!!.byteStream()
                .bufferedReader()
                .use { it.readText() }
    }
}
