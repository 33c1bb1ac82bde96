package unnamed

import java.io.File
import java.util.concurrent.Callable

/**
 * The text logs an earlier run left in the logs folder; they are zipped before capture starts.
 */
class LogFilesCallable(private val manager: LogFileManager) : Callable<Array<File>> {
    override fun call(): Array<File> {
        if (!manager.logsFolder.exists()) {
            manager.logsFolder.mkdirs()
        }
        return manager.logsFolder.listFiles(LogFileFilter) ?: arrayOf()
    }
}
