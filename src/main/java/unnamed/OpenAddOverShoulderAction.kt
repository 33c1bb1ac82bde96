package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

/**
 * Opens the over-the-shoulder editor for a new graphic (no id; OverShoulderDetailFragmentArgs
 * reads "fullscreen").
 */
data class OpenAddOverShoulderAction(val fullScreen: Boolean = false) : NavAction {

    override val actionId: Int get() = R.id.openEditGfxOverShoulderFragment

    override val arguments: Bundle get() = Bundle().apply {
        putBoolean("fullscreen", fullScreen)
    }
}
