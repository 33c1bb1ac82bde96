/*
 * Koin definition that creates a new StartCaptureErrorMapper with no dependencies, ignoring both
 * scope and parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object StartCaptureErrorMapperFactory : Function2<KoinScope, DefinitionParameters, StartCaptureErrorMapper> {
  override fun invoke(_this: KoinScope, it: DefinitionParameters): StartCaptureErrorMapper =
      StartCaptureErrorMapper()
}
