/*
 * Maps an auth config to the source returned by the loader's request, passing on only its access
 * token.
 */
package unnamed

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class StreamSwitchMapper<T, R>(
    private val holder: GroupsLoader
) : Function<TwitchAuthConfig , SingleSource<*>> {
    override fun apply(authConfig : TwitchAuthConfig): SingleSource<*> {
        return holder.request(authConfig.accessToken)
    }
}
