/*
 * Adds two headers to every request passing through the chain and forwards the rebuilt request.
 * The Accept header asks for a versioned vendor JSON media type, and the Authorization header
 * carries a fixed client credential pair in Basic form.
 */
package unnamed

import com.bridalio.utils.StringUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.ByteString
import java.nio.charset.StandardCharsets

class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = "CLIENT_ID_PLACEHOLDER:CLIENT_SECRET_PLACEHOLDER"
        // The pair is turned into ISO-8859-1 bytes and then Base64-encoded. The "Basic " prefix is
        // added only when the encoded value is non-empty and does not already start with it.
        val encoded = ByteString.of(*token.toByteArray(StandardCharsets.ISO_8859_1)).base64()
        val alteredRequest = chain.request().newBuilder()
                .addHeader("Accept", "application/vnd.vimeo.*+json;version=3.4.2")
                .addHeader("Authorization", encoded.let {
                    when {
                        !StringUtils.isEmpty(it) && !it.startsWith("Basic") -> "Basic $it"
                        else -> it
                    }
                })
                .build()
        return chain.proceed(alteredRequest)
    }
}
