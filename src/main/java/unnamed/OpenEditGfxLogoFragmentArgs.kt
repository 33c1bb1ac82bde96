/*
 * Describes navigation to the edit-logo screen: its destination id plus a Bundle holding the id
 * and path strings, both empty by default.
 */
package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

data class OpenEditGfxLogoFragmentArgs(
    val id: String = "",
    val path: String = ""
) : NavAction {
    override val actionId: Int get() = R.id.openEditGfxLogoFragment
    override val arguments: Bundle get() = Bundle().apply {
        putString("id", id)
        putString("path", path)
    }

    override fun toString(): String = "OpenEditGfxLogoFragment(id=$id, path=$path)"
}
