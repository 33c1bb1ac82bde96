/*
 * RxJava mapper that turns the Vimeo access token captured at construction into Vimeo credentials,
 * ignoring the value it is applied to.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.vimeo.VimeoAccessTokenJson
import io.reactivex.functions.Function

class TokenToSessionMapper(val token: VimeoAccessTokenJson) : Function<VimeoAccessTokenJson, AuthCredentials> {
    override fun apply(json: VimeoAccessTokenJson): AuthCredentials {
        return AuthCredentials.TokenCredentials.VimeoCredentials(token.accessToken)
    }
}
