/*
 * Navigation action to the gfx layout screen that carries one GfxItem. Each read of arguments
 * builds a fresh Bundle holding the item under the key gfxItem, and actionId names the
 * destination. Equality, hashing and toString depend only on the item.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import com.ralvalix.multicam.R

import java.io.Serializable

class OpenGfxLayoutDirections(
  val gfxItem: GfxItem
) : NavAction {
  override val arguments: Bundle
    get() {
      val bundle = Bundle()
      // Tests the declared GfxItem class, not the instance. Parcelable is preferred over
      // Serializable, and a class implementing neither makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(GfxItem::class.java)) {
        bundle.putParcelable("gfxItem", this.gfxItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GfxItem::class.java)) {
        bundle.putSerializable("gfxItem", this.gfxItem as Serializable)
      } else {
        throw UnsupportedOperationException(GfxItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return bundle
    }
  override val actionId: Int
    get() = R.id.openGfxLayoutFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as OpenGfxLayoutDirections

    if (gfxItem != other.gfxItem) return false

    return true
  }

  override fun hashCode(): Int {
    return gfxItem.hashCode()
  }

  override fun toString(): String {
    return "OpenGfxLayoutFragment(gfxItem=$gfxItem)"
  }
}
