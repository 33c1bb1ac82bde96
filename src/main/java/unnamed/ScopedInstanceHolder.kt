package unnamed

import org.koin.core.Koin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Keeps the scope and the parameters produced by the optional factory.
 */
class ScopedInstanceHolder(koin: Koin, val scope: Scope, val instanceFactory: Function0<DefinitionParameters>?) {

    // Falls back to empty parameters when there is no factory or it gives null.
    val instance: DefinitionParameters = instanceFactory?.invoke() ?: DefinitionParameters(null, 1)
}
