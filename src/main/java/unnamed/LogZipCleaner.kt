/*
 * Action that trims the log archive folder under a lock. It does nothing when config is inactive,
 * creates the folder if it is missing, and lists the zip archives that LogZipFilter accepts,
 * newest first. It then deletes each archive that would push the running total past 45,000,000
 * bytes.
 */
package unnamed

import io.reactivex.functions.Action as Task
import java.io.File

class LogZipCleaner(val config: LogFileManager) : Task {

    override fun run() {
        // The lock is the monitor of whatever object config.enabled returns, so runs only exclude
        // each other when they get the same object.
        synchronized(config.enabled as Any) {
            if (!config.active) {
                return
            }

            if (!config.logsFolder.exists()) {
                config.logsFolder.mkdir()
            }

            val files = config.logsFolder
                .listFiles(LogZipFilter())
                ?.toList()
                ?.sortedWith(CreationTimeComparator<File>()) ?: listOf()

            // Newest archives are kept while they fit into the size limit, the rest is deleted
            var usedSpace = 0L
            for (i in files.indices) {
                val file = files[i]
                // Files of 30, 20 and 10 MB: 30 is kept (total 30), 20 would make 50 and is
                // deleted, 10 makes 40 and is kept, so an older small file can survive.
                if (usedSpace + file.length() > 45000000L) {
                    Logger.debug("checkZipFiles: delete ${file.name}")
                    file.delete()
                } else {
                    usedSpace += file.length()
                }
            }
        }
    }
}
