/*
 * Packs the given files into an archive at outputPath with zip4j and emits outputPath through a
 * Single. The fixed compression settings are always applied. Encryption and a password are added
 * only when text is non-empty. Any exception thrown while setting up or writing the archive is
 * sent to onError instead.
 */
package unnamed

import android.text.TextUtils
import io.reactivex.SingleEmitter
import java.io.File
import net.lingala.zip4j.core.ZipFile as ArchiveWriter
import net.lingala.zip4j.model.ZipParameters as ArchiveParameters

class ShellCommandSingle(
    val text: String?,
    val outputPath: String,
    val arguments: List<File>
) : EmitterSource<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        var exception: Exception? = null
        // Parameter setup and writing share one try, so a failure in either step reaches the
        // emitter instead of escaping subscribe.
        try {
            ArchiveParameters().apply {
                compressionMethod = 8
                compressionLevel = 3

                if (!TextUtils.isEmpty(text)) {
                    isEncryptFiles = true
                    encryptionMethod = 99
                    aesKeyStrength = 3
                    // TextUtils.isEmpty does not let Kotlin smart-cast text to non-null, so the
                    // null check is repeated here.
                    if (text != null) password = text.toCharArray()
                }
            }.also {
                // The file list is copied into an ArrayList because that is the list type zip4j's
                // addFiles accepts.
                ArchiveWriter(outputPath).addFiles(ArrayList(arguments), it)
            }
        } catch (e: Exception) {
            exception = e
            e.printStackTrace()
        }
        if (exception == null)
            emitter.onSuccess(outputPath)
        else
            emitter.onError(exception)
    }
}
