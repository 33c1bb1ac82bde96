/*
 * Builds a MixTransitionViewModel from a Koin scope, fetching its DispatcherProvider and
 * DeviceStore without qualifiers; the passed definition parameters are not read.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DependencyResolver : Function2<Scope, DefinitionParameters, MixTransitionViewModel> {
    override fun invoke(scope: Scope, paramsHolder: DefinitionParameters): MixTransitionViewModel {
        return MixTransitionViewModel(
            scope.get(DispatcherProvider::class, null, null),
            scope.get(DeviceStore::class, null, null)
        )
    }
}
