/*
 * Logo detail view state; by default no preview and top-left alignment.
 */
package unnamed

import android.graphics.Bitmap

data class LogoDetailViewState(
        val previewBitmap: Bitmap? = null,
        val align: AlignType = AlignType.TOP_LEFT,
        val imagePath: String = ""
)
