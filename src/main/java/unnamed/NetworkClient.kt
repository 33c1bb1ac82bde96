/*
 * Fetches the firmware changelog as text. The URL is read from remote config under CHANGELOG_URL
 * on each fetch.
 */
package unnamed

import android.content.Context
import io.reactivex.Single
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the firmware changelog text from the address the remote config holds.
 */
class NetworkClient(
    private val client: OkHttpClient,
    private val context: Context,
    private val remoteConfig: ApplicationRemoteConfig
) {
    /**
     * fromCallable defers the blocking request until subscription, and runs it on the subscriber's
     * scheduler.
     */
    fun fetch(): Single<String> = Single.fromCallable {
        val request = Request.Builder().url(remoteConfig.getString(CHANGELOG_URL)).build()
        // use closes the response on both success and throw.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Changelog request failed: ${response.code}")
            response.body!!.string()
        }
    }

    companion object {
        /**
         * This is the remote config key the URL is stored under, not the URL itself.
         */
        const val CHANGELOG_URL = "URL_FIRMWARE_CHANGELOG"
    }
}
