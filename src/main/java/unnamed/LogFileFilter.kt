/*
 * Accepts a file only when its name has the multicam_android_log_ prefix and the .txt suffix. The
 * directory is not checked.
 */
package unnamed

import java.io.File
import java.io.FilenameFilter

object LogFileFilter : FilenameFilter {

    override fun accept(dir: File, filename: String): Boolean
        = filename.startsWith("multicam_android_log_") && filename.endsWith(".txt")
}
