package unnamed

import com.bridalio.mevo.net.OkHttpClients
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The HTTP client of a platform's Retrofit service: the shared base client, with the service's
 * auth interceptor when it has one.
 */
fun createHttpClient(interceptor: Interceptor?): OkHttpClient {
    val builder = OkHttpClients.base().newBuilder()
    if (interceptor != null) builder.addInterceptor(interceptor)
    return builder.build()
}
