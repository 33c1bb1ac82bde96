/*
 * Creates the VimeoService Retrofit client. The base URL comes from the scope's ApiKeysProvider, a
 * call adapter from rc6.b() and a converter from vc6.c over ApiJson.parser are added, and the
 * client is taken from the shared base OkHttp client.
 */
package unnamed

import com.bridalio.mevo.net.OkHttpClients
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object VimeoApiServiceFactory3 : Function2<Scope, DefinitionParameters, VimeoService> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): VimeoService {
        val apiKeysProvider: ApiKeysProvider = p1.get(ApiKeysProvider::class, null, null)
        val authModule = AuthDependencies2.authModule
        val builder = Retrofit.Builder()
        builder.baseUrl(apiKeysProvider.baseUrl())
        builder.callAdapterFactories().add(rc6.b())
        builder.converterFactories().add(vc6.c(ApiJson.parser))
        // Nothing is added to this builder before build, so the client carries only what
        // OkHttpClients.base() configures.
        val clientBuilder = OkHttpClients.base().newBuilder()
        builder.client(clientBuilder.build())
        return builder.build().create(VimeoService::class.java)
    }
}
