package unnamed

import android.content.Context
import io.reactivex.functions.Function
import java.io.File

/**
 * Stages the app's fonts (assets "fonts/<name>") into the fonts folder, keeping files already
 * there, and gives the folder's path.
 */
class FontsFolderFunction(private val context: Context) : Function<File, String> {
    override fun apply(folder: File): String {
        context.assets.list("fonts")?.forEach { name ->
            val file = File(folder, name)
            if (!file.exists()) {
                context.assets.open("fonts/$name").use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
            }
        }
        return folder.absolutePath
    }
}
