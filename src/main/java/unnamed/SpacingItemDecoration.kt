/*
 * Gives every RecyclerView item the same spacing on all four sides. Neighbours therefore sit twice
 * that apart: spacing 8 leaves a gap of 16.
 */
package unnamed

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        outRect.set(0, 0, 0, 0)
        outRect.top = spacing
        outRect.right = spacing
        outRect.bottom = spacing
        outRect.left = spacing
    }
}
