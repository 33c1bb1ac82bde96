/*
 * Converts Periscope's token response into PeriscopeCredentials, carrying its access and refresh
 * tokens over unchanged.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.periscope.PeriscopeAccessTokenJson

/**
 * Periscope's saved tokens as the sign-in result AuthActivity returns.
 */
class PeriscopeResultMapper : Mapper<PeriscopeAccessTokenJson, AuthCredentials> {
    override fun apply(json: PeriscopeAccessTokenJson): AuthCredentials =
        AuthCredentials.TokenCredentials.PeriscopeCredentials(json.accessToken, json.refreshToken)

    companion object {
        // The mapper has no state, so callers can share this single instance.
        val INSTANCE = PeriscopeResultMapper()
    }
}
