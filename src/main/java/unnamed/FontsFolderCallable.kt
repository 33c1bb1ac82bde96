package unnamed

import android.content.Context
import java.io.File
import java.util.concurrent.Callable

/**
 * The folder the graphics processor reads its fonts from, made on first use.
 */
class FontsFolderCallable(private val context: Context) : Callable<File> {
    override fun call(): File = File(context.filesDir, "fonts").apply { mkdirs() }
}
