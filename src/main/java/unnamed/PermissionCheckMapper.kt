/*
 * Checks a Vimeo token's granted scopes against the five the app needs, returning
 * SecretNoCredentials when any is missing, otherwise saving the token as a VimeoAuthConfig and
 * mapping it with TokenToSessionMapper.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.vimeo.VimeoAccessTokenJson
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleJust

class PermissionCheckMapper(private val repository: AuthDependencies) :
        Mapper<VimeoAccessTokenJson, Single<AuthCredentials>> {
    override fun apply(t: VimeoAccessTokenJson): Single<AuthCredentials> {
        val scopes = t.scope.split(" ")
        // Scopes the app needs that the token was not granted
        val diff = "private upload edit create delete".split(" ").toMutableList()
        // Scopes arrive space separated; for public private upload, removeAll leaves edit, create
        // and delete, so the token is rejected.
        diff.removeAll(scopes)
        return if (!diff.isEmpty()) {
            SingleJust(AuthCredentials.KeyCredentials.SecretCredentials.SecretNoCredentials)
        } else {
            repository.repository.saveAuthConfig(VimeoAuthConfig(t.accessToken))
                    .toSingleDefault(t)
                    .map(TokenToSessionMapper(t))
        }
    }
}
