/*
 * View state for a graphics layout, holding an optional preview bitmap and an alignment that
 * default to none and top-left.
 */
package unnamed

import android.graphics.Bitmap

data class GfxLayoutViewState(
        val previewBitmap: Bitmap? = null,
        val align: AlignType = AlignType.TOP_LEFT
)
