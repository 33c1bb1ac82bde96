/*
 * A Koin definition that gets a Context from the scope and returns that context's storage
 * statistics system service, cast to StorageStatsManager.
 */
package unnamed

import android.app.usage.StorageStatsManager
import android.content.Context

/**
 * The system's storage statistics service, for StorageSpaceChecker.
 */
class StorageStatsManagerDefinition : (KoinScope, ParametersHolder) -> StorageStatsManager {
    override fun invoke(scope: KoinScope, params: ParametersHolder): StorageStatsManager =
        scope.get<Context>().getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager

    companion object {
        /**
         * The definition holds no state, so this one shared instance serves every lookup.
         */
        @JvmField val INSTANCE = StorageStatsManagerDefinition()
    }
}
