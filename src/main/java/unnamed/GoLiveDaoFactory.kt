package unnamed

import android.content.Context
import com.ralvalix.ce.golive.data.common.db.GoLiveDatabase

/**
 * Resolves the DAO through GoLiveDatabase.getInstance rather than building a database per call.
 */
object GoLiveDaoFactory {
    val instance: (qa6, ka6) -> RecordSettingsDao = { koinScope, params ->
        GoLiveDatabase.getInstance(
            ctx = koinScope.get(Context::class, null, null) as Context
        ).recordSettingsDao()
    }
}
