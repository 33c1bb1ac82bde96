/*
 * Builds a DeviceListStore from the Context resolved from the Scope, ignoring parameters; the
 * companion keeps one shared instance.
 */
package unnamed

import android.content.Context

class ContextWrapperFactory : Function2<Scope, ParametersHolder, DeviceListStore> {

  override fun invoke(factory: Scope, parameters: ParametersHolder): DeviceListStore = DeviceListStore(factory.get(Context::class,
      null, null))

  companion object {

    val instance: ContextWrapperFactory = ContextWrapperFactory()
  }
}
