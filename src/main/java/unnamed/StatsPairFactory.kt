/*
 * Builds a LogoUploader from the scope's DispatcherProvider and GfxRepository2, resolved without
 * qualifiers; the definition parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StatsPairFactory : Function2<Scope, DefinitionParameters, LogoUploader> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ) = LogoUploader(
        p1.get(DispatcherProvider::class, null, null),
        p1.get(GfxRepository2::class, null, null),
    )
}
