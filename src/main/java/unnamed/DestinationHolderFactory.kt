/*
 * Koin definition building a DestinationHolder2 from one dependency resolved from the scope,
 * parameters unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object DestinationHolderFactory : Function2<KoinScope, DefinitionParameters, DestinationHolder2> {
  override fun invoke(_this: KoinScope, it: DefinitionParameters): DestinationHolder2 =
      DestinationHolder2(_this.get())
}
