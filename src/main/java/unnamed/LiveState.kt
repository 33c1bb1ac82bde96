package unnamed

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Live editor state that the state reducers copy with one field changed.
 */
data class LiveState(
    val index: Int = 0,
    val currentIndex: Int = 0,
    val message: String = "",
    val text: CharSequence = "",
    val titleError: Int = 0,
    val streamTitle: String = "",
    // The over-the-shoulder editor's state (OverShoulderDetailViewModel).
    val fullScreen: Boolean = false,
    val textColor: Int = Color.BLACK,
    val verticalAlign: GfxTextVerticalAlign = GfxTextVerticalAlign.CENTER,
    val textHorizontalAlign: GfxTextHorizontalAlign = GfxTextHorizontalAlign.CENTER,
    val backgroundColor: Int = Color.WHITE,
    val backgroundColorAlphaProgress: Int = 100,
    val backgroundImage: String = "",
    val preview: Bitmap? = null
)
