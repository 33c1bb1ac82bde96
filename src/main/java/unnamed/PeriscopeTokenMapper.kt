/*
 * Saves a Periscope token response as a PeriscopeAuthConfig that holds its access and refresh
 * tokens. It then continues with the value that PeriscopeTokenFunction produces from the same
 * response.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.periscope.PeriscopeAccessTokenJson
import io.reactivex.Single

class PeriscopeTokenMapper<T, R>(
    private val repository: AuthDependencies,
) : Mapper<PeriscopeAccessTokenJson, Single<PeriscopeAccessTokenJson>> {

    override fun apply(it: PeriscopeAccessTokenJson): Single<PeriscopeAccessTokenJson> {
        // toSingle emits only after the save completes, so a failed save fails the whole Single.
        return repository.repository.saveAuthConfig(
            PeriscopeAuthConfig(
                accessToken = it.accessToken,
                refreshToken = it.refreshToken
            )
        ).toSingle(PeriscopeTokenFunction(it))
    }
}
