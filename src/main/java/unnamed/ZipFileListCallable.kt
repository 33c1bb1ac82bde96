/*
 * Lists the zip files in the log folder, but only when write-storage permission is granted and the
 * folder exists; otherwise it returns an empty list.
 */
package unnamed

import android.Manifest
import java.io.File
import java.util.concurrent.Callable

class ZipFileListCallable(private val recordingStorage: LogFileManager) : Callable<List<File>> {
    override fun call(): List<File> {
        return if (recordingStorage.appContext.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && recordingStorage.logsFolder.exists()
        ) {
            LogFileManager.swapTasks(recordingStorage)

            // listFiles yields null on an I/O error or a non-directory path, and that case becomes
            // an empty result.
            val children = recordingStorage.logsFolder.listFiles(LogZipFilter())
                ?: arrayOf<File>()
            Logger.d("getCurrentZipFiles: ${children.map { it.name }}")
            children.toList()
        } else {
            Logger.d("getCurrentZipFiles: the environment isn't ready. no files")
            emptyList()
        }
    }
}
