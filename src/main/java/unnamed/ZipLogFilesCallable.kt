package unnamed

import java.io.File
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Puts the zipped log files into one archive beside them for the ticket; gives its path.
 */
class ZipLogFilesCallable(private val files: List<File>) : Callable<String> {
    override fun call(): String {
        val zipPath = File(files[0].parentFile, UUID.randomUUID().toString() + ".zip").absolutePath
        Logger.d("zipLogFiles: ${files.map { it.name }} to $zipPath")
        return io.reactivex.Single.create(ShellCommandSingle("ZIP_PASSWORD_PLACEHOLDER", zipPath, files)).blockingGet()
    }
}
