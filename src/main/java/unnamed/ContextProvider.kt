/*
 * Koin definition function that builds a new SharedPrefsSettingsStore from the Context resolved in
 * the given scope, ignoring the definition parameters.
 */
package unnamed

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextProvider : ((Scope, DefinitionParameters) -> SharedPrefsSettingsStore) {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SharedPrefsSettingsStore = (SharedPrefsSettingsStore(p1.get(Context::class, null, null)))
}
