/*
 * Koin factory building a BleMacStore from the scope's Context; the parameters holder is not read.
 */
package unnamed

import android.content.Context

object ContextServiceFactory4 : Function2<KoinScope, ParametersHolder, BleMacStore> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): BleMacStore = BleMacStore(p1.get<Context>())
}
