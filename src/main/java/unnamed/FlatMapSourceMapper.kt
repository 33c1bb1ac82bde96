/*
 * Builds the parent action's request from the Twitch config's access token.
 */
package unnamed

import io.reactivex.SingleSource

class FlatMapSourceMapper(
    private val parent: SessionRequestAction
) : Mapper<TwitchAuthConfig, SingleSource<*>> {
    override fun apply(it: TwitchAuthConfig): SingleSource<*> = parent.requestFactory(it.accessToken)
}
