/*
 * Navigation action to the edit-graphics destination. It carries an id and a fullscreen flag and
 * packs them into a new Bundle each time its arguments are read.
 */
package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

data class OpenEditGfxOverShoulderArgs(
    val id: String = "",
    val fullscreen: Boolean = false
) : NavAction {

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("id", id)
        result.putBoolean("fullscreen", fullscreen)
        return result
    }

    override val actionId: Int get() {
        return R.id.openEditGfxOverShoulderFragment
    }

    override fun toString(): String {
        return "OpenEditGfxOverShoulderFragment(id=$id, fullscreen=$fullscreen)"
    }
}
