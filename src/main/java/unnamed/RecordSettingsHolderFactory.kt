package unnamed

import kotlin.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition building RecordSettingsHolder from one scope dependency resolved by type without
 * qualifier; definition parameters go unused.
 */
object RecordSettingsHolderFactory : Function2<Scope, DefinitionParameters, RecordSettingsHolder> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RecordSettingsHolder {
        return RecordSettingsHolder(p1.get(null, null))
    }
}
