/*
 * Builds a NetworkClient from a newly built OkHttpClient together with the scope's Context and
 * remote configuration.
 */
package unnamed

import android.content.Context
import com.bridalio.mevo.net.OkHttpClients
import okhttp3.OkHttpClient

object NetworkServiceDefinition : Function2<Scope, DefinitionParameters, NetworkClient> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NetworkClient {
        // newBuilder with no changes keeps the base client's configuration, and each invocation
        // yields a separate client object.
        val client: OkHttpClient = OkHttpClients.base().newBuilder().build()
        return NetworkClient(
            client = client,
            context = scope.get(Context::class, null, null),
            remoteConfig = scope.get(ApplicationRemoteConfig::class, null, null)
        )
    }
}
