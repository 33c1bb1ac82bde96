/*
 * Rebuilds GfxLayoutFragmentArgs from a navigation Bundle, and fails fast when the gfxItem entry
 * is missing, null or of a type a Bundle cannot hold.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import java.io.Serializable

/**
 * Navigation arguments carrying the [GfxItem] to lay out.
 */
data class GfxLayoutFragmentArgs(val gfxItem: GfxItem) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GfxLayoutFragmentArgs {
            // The class loader is set before any read so that a parcelled GfxItem can be
            // unmarshalled.
            bundle.setClassLoader(GfxLayoutFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("gfxItem")) {
                throw IllegalArgumentException("Required argument \"gfxItem\" is missing and does not have an android:defaultValue")
            }
            // This type check runs only after the key is known to exist, and it throws
            // UnsupportedOperationException instead of IllegalArgumentException.
            if (!Parcelable::class.java.isAssignableFrom(GfxItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(GfxItem::class.java)
            ) {
                throw UnsupportedOperationException(
                    GfxItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but mapped to null is rejected here, because gfxItem is
            // non-null.
            val gfxItem = bundle.get("gfxItem") as GfxItem?
                ?: throw IllegalArgumentException("Argument \"gfxItem\" is marked as non-null but was passed a null value.")
            return GfxLayoutFragmentArgs(gfxItem)
        }
    }
}
