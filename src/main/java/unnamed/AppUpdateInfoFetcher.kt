/*
 * Suspending block that, when invoked with a flow collector, creates the Play Core update manager
 * on the shared use case if it has none yet, awaits the current update info and passes it to the
 * collector through a(). The manager is stored on inAppUpdateUseCase, so later invocations reuse
 * it and never touch the activity reference.
 */
package unnamed

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.lang.ref.Reference
import kotlinx.coroutines.flow.FlowCollector

class AppUpdateInfoFetcher(
    private val inAppUpdateUseCase: InAppUpdateUseCase,
    private val activity: Reference<Activity>
) : suspend (FlowCollector<AppUpdateInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AppUpdateInfo>) {
        inAppUpdateUseCase.error("execute", "flow")
        if (inAppUpdateUseCase.manager == null) {
            // The stdlib error() throws IllegalStateException if the activity was already
            // collected, so no manager is created and nothing is fetched.
            val localActivity = activity.get() ?: error("Activity is not available")
            inAppUpdateUseCase.error("execute","activity",localActivity)
            inAppUpdateUseCase.manager =
                AppUpdateManagerFactory.create(localActivity.applicationContext)
        }
        // Re-read from the mutable shared property, so a null here is reported as an
        // UninitializedPropertyAccessException.
        val manager = inAppUpdateUseCase.manager
            ?: throw UninitializedPropertyAccessException("lateinit property manager has not been initialized")
        // Suspends until the Play Core task finishes; a failed task throws here and the collector
        // receives nothing.
        val info = manager.appUpdateInfo.await()
        inAppUpdateUseCase.error("appUpdateInfo", "Success", info)
        collector.a(info)
    }
}
