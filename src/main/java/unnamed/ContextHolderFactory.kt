/*
 * Builds a WifiConfigBleRepository from the scope's Context; the parameters holder is unused.
 */
package unnamed

import android.content.Context

internal val ContextHolderFactory = { scope: Scope, _: ParametersHolder ->
    WifiConfigBleRepository(scope.get<Context>())
}
