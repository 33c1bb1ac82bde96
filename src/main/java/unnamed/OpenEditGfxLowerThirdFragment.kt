/*
 * Navigation action to the lower-third graphics editor, carrying the graphic's id as its only
 * argument and comparing by that id.
 */
package unnamed

import android.os.Bundle

import com.ralvalix.multicam.R

class OpenEditGfxLowerThirdFragment(
    val id: String = ""
) : NavAction {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("gfxId", this.id)
        return result
    }

    override val actionId get() = R.id.openEditGfxLowerThirdFragment

    /**
     * Equality looks only at id, so two actions for the same graphic are equal, which matches the
     * id-only hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenEditGfxLowerThirdFragment) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString() = "OpenEditGfxLowerThirdFragment(id=$id)"
}
