package unnamed

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.storage.StorageManager

@Suppress("FunctionName")
object StorageStatsProvider : Function2<qa6, @ParameterName(name = "it") ka6, StorageSpaceChecker> {
    /**
     * Dependencies are resolved in constructor order, and each cast fails if a binding is missing.
     */
    override fun invoke(p1: qa6, p2: ka6) = StorageSpaceChecker(
        p1.get(Context::class, null, null) as Context,
        p1.get(StorageManager::class, null, null) as StorageManager,
        p1.get(StorageStatsManager::class, null, null) as StorageStatsManager
    )
}
