/*
 * Builds a GetFacebookCountryListUseCase from the scope's Context and DeviceListStore, both
 * resolved without qualifiers; the definition parameters are ignored.
 */
package unnamed

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotifierFactory : Function2<Scope, DefinitionParameters, GetFacebookCountryListUseCase> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ) = GetFacebookCountryListUseCase(
        p1.get(Context::class, null, null),
        p1.get(DeviceListStore::class, null, null),
    )
}
