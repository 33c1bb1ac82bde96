package unnamed

import android.content.Context

/**
 * Builds WifiManagerUtils from the Context resolved in the scope.
 */
object ContextServiceFactory2 {
    val instance: (qa6, ka6) -> WifiManagerUtils = { koinScope, params ->
        WifiManagerUtils(context = koinScope.get(Context::class, null, null) as Context)
    }
}
