package unnamed

import android.content.Context
import java.io.File

/**
 * The cache folder the graphics processor renders previews in: the same "gfx" folder of the
 * external cache that the image editor writes its crops to.
 */
object GfxCacheDirectories {
    fun getCacheDirPath(context: Context): String = File(context.externalCacheDir, "gfx").absolutePath
}
