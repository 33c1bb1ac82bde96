package unnamed

/**
 * Starts a new log file when the current one is full or logcat stopped, then trims the archives.
 */
class CheckOldFilesConsumer(private val manager: LogFileManager) : RxConsumer<Boolean> {
    override fun accept(it: Boolean) {
        LogFileManager.swapTasks(manager)
        LogZipCleaner(manager).run()
    }
}
