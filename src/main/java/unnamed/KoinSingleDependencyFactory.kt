/*
 * Koin definition: each invoke builds a RecordSettingsHolder2 from one dependency resolved by
 * type.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object KoinSingleDependencyFactory : (Scope, DefinitionParameters) -> RecordSettingsHolder2 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RecordSettingsHolder2(scope.get())
}
