/*
 * Captures the device logcat output into a per-session text file and, on stop, zips it and deletes
 * the text file. The file name is fixed at construction from the app version name and code, the
 * device model and the creation time. startLogToFile must run before stopLogToFile so that a
 * logcat process exists to destroy. Stopping destroys that process, then runs an Rx chain that
 * derives the .zip path, runs a ShellCommandSingle over the log file and logs start, completion or
 * error.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context

import io.reactivex.Single

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable

class LogFileRecorder(context: Context, logsFolderPath: String) {

  private val creationDate: Date = Date()
  private val logFileName: String
  val logFile: File
  var logcatProcess: Process? = null

  init {
    Logger.log("creatingDate=${LOG_TIME_FORMAT.format(creationDate)}")
    // Spaces in the model become underscores, so a model "A B" contributes "A_B" before the
    // timestamp.
    logFileName = "multicam_android_log_" + getVersionName(context) + "_" + getVersionCode(context) + "_" + DeviceInfo.model
      .replace(" ", "_") + "_" + FILE_NAME_FORMAT.format(creationDate)
    logFile = File("$logsFolderPath/$logFileName.txt")
  }

  fun startLogToFile() {
    logFile.createNewFile()
    val str = "logcat -f " + logFile.absolutePath
    Logger.log("startLogToFile: $str")
    // The process handle is kept so stopLogToFile can end it; a second start would overwrite the
    // handle.
    logcatProcess = Runtime.getRuntime().exec(arrayOf("logcat", "-f", logFile.absolutePath))
  }

  @SuppressLint("CheckResult")
  fun stopLogToFile() {
    val process = logcatProcess
    process?.destroy()
    Single.fromCallable(object : Callable<String> {
      override fun call(): String {
        val path = logFile.absolutePath
        // String.replace changes every ".txt" occurrence in the path, not only the final
        // extension.
        val replace = path.replace(".txt", ".zip")
        return replace
      }
    }).doOnSuccess(LogConsumer.START_LISTENER)
      .flatMap {
        val zipFileName = it
        val files = listOf(logFile)
        Single.create(ShellCommandSingle("", zipFileName, files))
      }
      .doOnSuccess(LogConsumer.ZIP_DONE_LISTENER)
      .doOnError(ERROR_LISTENER)
      .subscribe()
    logFile.delete()
  }

  companion object {
    private val LOG_TIME_FORMAT = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)
    /**
     * Uses underscores instead of colons in the time part; Z appends the numeric zone offset, such
     * as +0000.
     */
    private val FILE_NAME_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH_mm_ssZ", Locale.US)
  }
}
