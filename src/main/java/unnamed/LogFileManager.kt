/*
 * Keeps logs in a logs folder under external app storage and rotates them by replacing the active
 * LogFileRecorder. swapAndLog wraps the rotation in a Completable, so nothing happens until it is
 * subscribed. swapTasks swaps under a lock and then prints codec information.
 */
package unnamed

import android.content.Context
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class LogFileManager(val appContext: Context) {
    companion object {
        fun swapTasks(manager: LogFileManager) {
            synchronized(manager.enabled as Any) {
                Logger.debug("swapTasks")
                val oldTask = manager.currentTask
                val task = LogFileRecorder(
                    manager.appContext,
                    manager.logsFolder.absolutePath
                )
                // The new recorder starts and is installed before the old one stops, so logging
                // never pauses. On the first swap the old task is null and is skipped.
                task.startLogToFile()
                manager.currentTask = task
                oldTask?.stopLogToFile()
            }
            CodecInfoRegistry.printCodecsInfo()
        }
    }

    var currentTask: LogFileRecorder? = null
    val disposables = CompositeDisposable()
    val enabled = true
    val logsFolder = File(appContext.getExternalFilesDir(null), "logs")

    var active = true

    /**
     * Starts a fresh log file (the current one is zipped, so it can be sent), noting why.
     */
    fun swapAndLog(suspiciousEvent: Boolean): Completable = Completable.fromAction {
        Logger.debug("swapAndLog: suspiciousEvent=$suspiciousEvent")
        swapTasks(this)
    }
}
