/*
 * Immutable view state for lower-third details: preview, two text lines, colors and an optional
 * image.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Defaults: empty text, black on white, background alpha at 100 percent, no image.
 */
data class LowerThirdDetailViewState(
    val previewBitmap: Bitmap? = null,
    val titleText: CharSequence = "",
    val subtitleText: CharSequence = "",
    val twoLine: Boolean = false,
    val textColor: Int = Color.BLACK,
    val backgroundColor: Int = Color.WHITE,
    val backgroundColorAlphaPercent: Int = 100,
    val imagePath: String = "",
    val withImage: Boolean = false,
)
