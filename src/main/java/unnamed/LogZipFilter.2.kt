package unnamed

import java.io.File
import java.io.FilenameFilter

object LogZipFilter : FilenameFilter {

    override fun accept(dir: File?, name: String): Boolean {
        // Matches only zipped log archives by name prefix and extension.
        return name.startsWith("multicam_android_log_") &&
                name.endsWith(".zip")
    }

}
