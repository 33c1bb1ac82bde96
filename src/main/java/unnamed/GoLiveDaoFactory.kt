/*
 * Resolves the Context from the Koin scope and passes it to GoLiveDatabase.getInstance, then
 * returns that database's RecordSettingsDao; the definition parameters are unused.
 */
package unnamed

import android.content.Context
import com.ralvalix.ce.golive.data.common.db.GoLiveDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GoLiveDaoFactory {
    val instance: (Scope, DefinitionParameters) -> RecordSettingsDao = { koinScope, params ->
        GoLiveDatabase.getInstance(
            ctx = koinScope.get(Context::class, null, null) as Context
        ).recordSettingsDao()
    }
}
