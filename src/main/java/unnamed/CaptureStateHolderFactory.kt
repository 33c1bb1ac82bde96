/*
 * Koin definition that builds a CaptureStateHolder2 from one dependency resolved from the scope,
 * ignoring the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object CaptureStateHolderFactory : Function2<KoinScope, DefinitionParameters, CaptureStateHolder2> {
  override fun invoke(_this: KoinScope, it: DefinitionParameters): CaptureStateHolder2 =
      CaptureStateHolder2(_this.get())
}
