/*
 * A navigation action to the gfx layout destination that carries one GfxItem under the argument
 * key gfxItem.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import com.ralvalix.multicam.R
import java.io.Serializable

data class OpenGfxLayoutAction(
    val gfxItem: GfxItem
) : NavAction {
    override val actionId: Int get() {
        return R.id.openGfxLayoutFragment
    }

    /**
     * The Bundle is rebuilt on each read. Parcelable is checked first, so a type implementing both
     * interfaces is stored as Parcelable; a type implementing neither makes reading arguments
     * throw UnsupportedOperationException.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GfxItem::class.java)) {
            bundle.putParcelable("gfxItem", gfxItem as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(GfxItem::class.java)) {
                throw UnsupportedOperationException(GfxItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("gfxItem", gfxItem as Serializable)
        }
        return bundle
    }

    /**
     * The same instance returns true at once; otherwise the result is true only for another
     * OpenGfxLayoutAction with an equal gfxItem, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return other is OpenGfxLayoutAction && gfxItem == other.gfxItem
        }
        return true
    }

    override fun hashCode(): Int {
        return gfxItem.hashCode()
    }

    override fun toString(): String {
        return "OpenGfxLayoutFragment(gfxItem=" + gfxItem + ")"
    }
}
