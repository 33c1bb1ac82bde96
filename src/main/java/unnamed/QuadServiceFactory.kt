/*
 * Koin definition building a DestinationCompleteUseCase from four dependencies resolved from the
 * scope; the definition parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object QuadServiceFactory : Function2<KoinScope, DefinitionParameters, DestinationCompleteUseCase> {
  override fun invoke(_this: KoinScope, it: DefinitionParameters): DestinationCompleteUseCase =
      DestinationCompleteUseCase(_this.get(), _this.get(), _this.get(), _this.get())
}
