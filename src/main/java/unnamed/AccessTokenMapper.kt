/*
 * Turns a Periscope access token response into a new auth config that takes the new access token
 * and keeps the refresh token already held.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.periscope.PeriscopeAccessTokenJson

internal class AccessTokenMapper(
    private val config: PeriscopeAuthConfig
) : Mapper<PeriscopeAccessTokenJson, PeriscopeAuthConfig> {
    override fun apply(it: PeriscopeAccessTokenJson): PeriscopeAuthConfig =
        PeriscopeAuthConfig(
            it.accessToken,
            config.refreshToken
        )
}
