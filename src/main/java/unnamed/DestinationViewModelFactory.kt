/*
 * Koin definition factory that builds a ThumbnailViewModel from the ThumbnailGenerator resolved in
 * the scope; parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object DestinationViewModelFactory : Function2<Scope, DefinitionParameters, ThumbnailViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ThumbnailViewModel {
        return ThumbnailViewModel(p1.get<ThumbnailGenerator>())
    }
}
