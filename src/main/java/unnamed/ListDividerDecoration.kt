package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A divider between the rows of a vertical list, drawn with the given drawable.
 */
class ListDividerDecoration(
    context: Context,
    @DrawableRes drawableRes: Int
) : DividerItemDecoration(context, VERTICAL) {

    init {
        setDrawable(ContextCompat.getDrawable(context, drawableRes)!!)
    }
}
