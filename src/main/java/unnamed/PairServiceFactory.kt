/*
 * Koin definition building a DevSettingsHolder from two dependencies resolved from the scope,
 * parameters unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object PairServiceFactory : Function2<KoinScope, DefinitionParameters, DevSettingsHolder> {
  override fun invoke(_this: KoinScope, it: DefinitionParameters): DevSettingsHolder =
      DevSettingsHolder(_this.get(), _this.get())
}
