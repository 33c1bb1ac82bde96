/*
 * Koin view-model definition that returns a new CaptureStateMapper on each call and uses neither
 * the scope nor the parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EmptyViewModelFactory : Function2<Scope, DefinitionParameters, CaptureStateMapper> {
	override fun invoke(`$this$viewModel`: Scope, it: DefinitionParameters): CaptureStateMapper = CaptureStateMapper()
}
