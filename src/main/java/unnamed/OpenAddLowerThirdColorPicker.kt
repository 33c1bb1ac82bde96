package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

/**
 * Opens the colour picker from the lower-third editor with the colour to start from.
 */
data class OpenAddLowerThirdColorPicker(val color: Int) : NavAction {

    override val actionId: Int get() = R.id.openColorPicker

    override val arguments: Bundle get() = Bundle().apply {
        putInt("color", color)
    }
}
