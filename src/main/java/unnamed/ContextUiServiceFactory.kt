/*
 * Koin factory creating a MediaStoreImageRepository from the scope's Context and
 * DispatcherProvider; passed parameters are ignored.
 */
package unnamed

import android.content.Context

object ContextUiServiceFactory : Function2<KoinScope, ParametersHolder, MediaStoreImageRepository> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): MediaStoreImageRepository = MediaStoreImageRepository(p1.get<Context>(), p1.get<DispatcherProvider>())
}
