/*
 * Koin definition function that builds a TransitionTypeUseCase from a CoroutineDispatcherProvider
 * and a DeviceStore, looked up in the scope on each call; the parameters go unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DualRepositoryFactory : Function2<Scope, DefinitionParameters, TransitionTypeUseCase> {
	override fun invoke(`$this$single`: Scope, it: DefinitionParameters): TransitionTypeUseCase = TransitionTypeUseCase(
		`$this$single`.get(CoroutineDispatcherProvider::class, null, null),
		`$this$single`.get(DeviceStore::class, null, null)
	)
}
