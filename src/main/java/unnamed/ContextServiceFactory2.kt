/*
 * Builds a WifiManagerUtils from the Context resolved in the given Koin scope; the definition
 * parameters go unused.
 */
package unnamed

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextServiceFactory2 {
    val instance: (Scope, DefinitionParameters) -> WifiManagerUtils = { koinScope, params ->
        WifiManagerUtils(context = koinScope.get(Context::class, null, null) as Context)
    }
}
