/*
 * Wraps an already-built OkHttpClient in a Single that emits that same instance.
 */
package unnamed

import io.reactivex.Single

import okhttp3.OkHttpClient

internal val OkHttpClientSingle: (OkHttpClient) -> Single<OkHttpClient> = { Single.just(it) }
