package unnamed

import android.app.Activity
import java.lang.ref.Reference
import kotlinx.coroutines.flow.Flow

/**
 * Shares the app's log file from the given activity.
 */
abstract class LogFileSharer(provider: DispatcherProvider) : FragmentActivityFlowProvider(provider) {

    fun shareLogFile(activity: Reference<Activity>): Flow<Resource<Unit, Exception>> = invoke(activity)
}
