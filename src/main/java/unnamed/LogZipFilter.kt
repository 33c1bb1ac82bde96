/*
 * Accepts only names that start with multicam_android_log_ and end with .zip, and ignores the
 * directory.
 */
package unnamed

import java.io.File
import java.io.FilenameFilter

class LogZipFilter : FilenameFilter {
    override fun accept(dir: File, name: String) =
            name.startsWith("multicam_android_log_") && name.endsWith(".zip")
}
