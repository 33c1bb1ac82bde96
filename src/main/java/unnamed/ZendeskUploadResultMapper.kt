package unnamed

import io.reactivex.functions.Function
import java.io.File

/**
 * The help desk's token for an uploaded archive, as the ticket's upload list; the archive, made
 * only to be sent, is deleted.
 */
class ZendeskUploadResultMapper(private val outputPath: String) : Function<String, List<String>> {
    override fun apply(token: String): List<String> {
        File(outputPath).delete()
        return listOf(token)
    }
}
