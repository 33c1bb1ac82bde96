package unnamed

import io.reactivex.functions.Function
import java.io.File

/**
 * Pairs an archive with the file zipped into it: the file, now in the archive, is deleted and the
 * archive's path goes on.
 */
class ZipResultMapper(private val file: File) : Function<String, String> {
    override fun apply(zipPath: String): String {
        file.delete()
        return zipPath
    }
}
