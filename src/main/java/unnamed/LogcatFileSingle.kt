/*
 * Rx single source that writes the current logcat buffer into a new timestamped text file in the
 * app cache directory.
 */
package unnamed

import android.icu.text.SimpleDateFormat
import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import java.util.Date
import java.util.Locale

class LogcatFileSingle(
    private val useCase: SubmitZendeskTicketUseCase
) : SingleOnSubscribe<File> {
    override fun subscribe(emitter: SingleEmitter<File>) {
        try {
            val zipFileSuffix =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(Date())
            val zipFileName = "multicam_android_$zipFileSuffix.txt"
            val zipFile = File(useCase.context.cacheDir, zipFileName)
            zipFile.createNewFile()
            // The -d flag dumps and exits, and waitFor blocks until it finishes.
            Runtime.getRuntime().exec("logcat -d -f${zipFile.absolutePath}").waitFor()
            emitter.onSuccess(zipFile)
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}
