package unnamed

/**
 * When capture is cancelled, the running logcat stops and its file is zipped.
 */
class OldFilesCompleteAction(private val manager: LogFileManager) : RxAction {
    override fun run() {
        synchronized(manager.enabled as Any) {
            manager.currentTask?.stopLogToFile()
            manager.currentTask = null
        }
    }
}
