/*
 * Koin definition building DevSettingsHolder from two scope dependencies resolved by type without
 * qualifier; definition parameters go unused.
 */
package unnamed

import kotlin.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DevSettingsHolderFactory : Function2<Scope, DefinitionParameters, DevSettingsHolder> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DevSettingsHolder {
        return DevSettingsHolder(p1.get(null, null), p1.get(null, null))
    }
}
