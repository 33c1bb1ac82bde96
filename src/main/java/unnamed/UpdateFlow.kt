/*
 * A flow that turns each update info from the source into an in-app update attempt, emitting
 * Resource.Success once the update flow is started. An available update that allows the immediate
 * type starts only if the configured number of days has passed since it was last shown. In that
 * case the new timestamp is saved first. An update already in progress resumes without that check.
 * Every other case throws out of collect, so nothing is emitted.
 */
package unnamed

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import java.lang.ref.Reference
import java.util.concurrent.TimeUnit

internal class UpdateFlow(
    private val source: Flow<AppUpdateInfo>,
    private val updater: InAppUpdateUseCase,
    private val activityRef: Reference<Activity>
) : Flow<Resource<Unit>> {
    override suspend fun collect(collector: FlowCollector<Resource<Unit>>) {
        source.collect(UpdateEmitter(collector))
    }

    private inner class UpdateEmitter(private val collector: FlowCollector<Resource<Unit>>) :
        FlowCollector<AppUpdateInfo> {
        override suspend fun emit(value: AppUpdateInfo) {
            fun logError(vararg params: Any?) = updater.logError("execute", "map", *params)
            val updateAvailability = value.updateAvailability()
            logError("updateAvailability", updateAvailability)
            val startUpdate = updateAvailability == UpdateAvailability.UPDATE_AVAILABLE &&
                    value.isUpdateTypeAllowed(
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                    )
            logError("startUpdate", startUpdate)
            // Taken only when no new update is being started and a developer-triggered update is
            // already running.
            val resumeUpdate = !startUpdate && updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            logError("resumeUpdate", resumeUpdate)
            if (startUpdate) {
                val now = System.currentTimeMillis()
                val timestamp = updater.repo.get().await().inAppUpdateShowedTimestamp
                val timeDiff = now - timestamp
                val differenceDays = TimeUnit.MILLISECONDS.toDays(timeDiff)
                // toDays truncates: shown 3 days and 23 hours ago gives 3, which fails a
                // configured value of 4.
                val canBeShowedAgain = differenceDays >= updater.config["DAYS_TO_SHOW_IN_APP_UPDATE_AGAIN"]
                logError("startUpdate", "now", now)
                logError("startUpdate", "timestamp", timestamp)
                logError("startUpdate", "differenceDays", differenceDays)
                logError("startUpdate", "canBeShowedAgain", canBeShowedAgain)
                if (canBeShowedAgain) {
                    logError("startUpdate", "canBeShowedAgain")
                    // Re-reads the stored value and copies it, so only the timestamp field
                    // changes.
                    updater.repo.save(
                        updater.repo.get().await()
                            .copy(inAppUpdateShowedTimestamp = now)
                    ).await()
                } else {
                    error("Update dialog was showed recently")
                }
            } else if (resumeUpdate) {
                logError("resumeUpdate")
            } else {
                error("Update not available")
            }
            // Reached from the start and resume branches only, since both error calls throw.
            updater.startUpdateFlow(activityRef, value)
            collector.emit(Resource.Success(Unit))
        }
    }
}
