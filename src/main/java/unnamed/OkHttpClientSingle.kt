package unnamed

import okhttp3.OkHttpClient

/**
 * Wraps an already built client; the Single never fails.
 */
internal val OkHttpClientSingle: (OkHttpClient) -> Single<OkHttpClient> = { Single.just(it) }
