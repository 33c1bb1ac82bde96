/*
 * Checks the Play in-app update service and, when an update is available, starts an immediate
 * update on the referenced activity. The flow creates the update manager once, fetches the update
 * info, then emits the availability code followed by the update flow's result. Errors are only
 * logged: catch swallows them, so the flow ends normally.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory as UpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions as UpdateOptions
import java.lang.ref.Reference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

class InAppUpdateUseCase(
    provider: DispatcherProvider,
    private val config: ApplicationRemoteConfig,
    private val repo: CameraConnection,
) : FlowUseCase<Reference<Activity?>, Int>(provider) {

    /**
     * Set on the first request and reused afterwards; startUpdateFlow depends on it already being
     * initialized.
     */
    lateinit var manager: UpdateManager

    override fun requestUpdate(parameters: Reference<Activity?>): Flow<Int> = flow {
        if (!this@InAppUpdateUseCase::manager.isInitialized) {
            try {
                // A cleared reference makes requireNotNull throw; that and any factory failure are
                // rewrapped as IllegalStateException.
                manager = UpdateManagerFactory.create(requireNotNull(parameters.get()))
            } catch (e: Exception) {
                throw IllegalStateException("Failed to initialize in app updates", e)
            }
        }
        val info = awaitTask(manager.appUpdateInfo)
        emit(info)
    }.transform { info ->
        // 2: an update is available
        if (info.updateAvailability() != 2) {
            // Any availability other than 2 returns without emitting, so the flow completes empty.
            logError("Update not available", info.updateAvailability())
            return@transform
        }
        logError("Emitting info state", info.updateAvailability())
        // The availability code (2) is emitted before the update result.
        emit(info.updateAvailability())
        logError("startUpdateFlow")
        val result = startUpdateFlow(parameters, info)
        emit(result)
    }.catch { e ->
        logError(e)
    }

    @SuppressLint("LogNotTimber")
    internal fun logError(vararg msg: Any?) {
        // Arguments are joined with a semicolon and a tab, and the first Throwable among them, if
        // any, is logged with its stack trace.
        val message = msg.joinToString(";\t")
        val throwable = msg.firstOrNull { it is Throwable } as? Throwable
        Log.e("iau", message, throwable)
    }

    /**
     * Starts the immediate update flow for the referenced activity and returns its result.
     */
    private suspend fun startUpdateFlow(
        reference: Reference<Activity?>,
        info: UpdateInfo,
    ): Int {
        val currentActivity = reference.get()
        logError("startUpdateFlow", currentActivity)
        if (currentActivity == null) {
            throw IllegalStateException("Activity is not available")
        }
        logError("startUpdateFlow")
        // update type 1: immediate
        val result: Int = awaitTask(manager.startUpdateFlow(info, currentActivity,
            UpdateOptions.defaultOptions(1)))
        logError("startUpdateFlow", "Success", result)
        return result
    }

}
