/*
 * Koin definition function that builds a LatestFwInfoProvider from a MevoFwRepository, which is
 * looked up in the scope on each call. The parameters go unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactory : Function2<Scope, DefinitionParameters, LatestFwInfoProvider> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

	override fun invoke(`$this$single`: Scope, it: DefinitionParameters): LatestFwInfoProvider = LatestFwInfoProvider(`$this$single`.get(MevoFwRepository::class, null, null))
}
