/*
 * Koin definition that builds a Retrofit client on the base URL from the scope's ApiKeysProvider,
 * with the given call adapter, JSON converter and HTTP client, and returns its CloudApiService
 * implementation.
 */
package unnamed

import kotlin.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CloudApiServiceFactory : Function2<Scope, DefinitionParameters, CloudApiService> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): CloudApiService = run {
    val ak: ApiKeysProvider = p1.get()
    val qm = captureQualityModule
    Retrofit.Builder()
      .baseUrl(ak.baseUrl())
      .addCallAdapterFactory(rc6.b())
      .addConverterFactory(vc6.c(JsonConfig.instance))
      .client(createHttpClient(null))
      .build()
      .create(CloudApiService::class.java)
  }
}
