/*
 * Koin factory that builds StorageSpaceChecker from the Context, StorageManager and
 * StorageStatsManager. All three are fetched by class from the Koin graph rather than from
 * Context.getSystemService, so each must be registered there.
 */
package unnamed

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.storage.StorageManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("FunctionName")
object StorageStatsProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, StorageSpaceChecker> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = StorageSpaceChecker(
        p1.get(Context::class, null, null) as Context,
        p1.get(StorageManager::class, null, null) as StorageManager,
        p1.get(StorageStatsManager::class, null, null) as StorageStatsManager
    )
}
