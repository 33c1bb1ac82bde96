/*
 * Koin definition building a VimeoApiHolder from one dependency resolved from the scope,
 * parameters unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object VimeoApiHolderFactory : Function2<KoinScope, DefinitionParameters, VimeoApiHolder> {
  override fun invoke(_this: KoinScope, it: DefinitionParameters): VimeoApiHolder =
      VimeoApiHolder(_this.get())
}
