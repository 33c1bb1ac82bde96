/*
 * Navigation action to the Mevo settings screen that passes mevoId under the key "mevoId"; each
 * read builds a new Bundle.
 */
package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

data class OpenMevoSettingsFragment(val mevoId: String) : NavAction {

    override val actionId: Int get() = R.id.openMevoSettingsFragment

    override val arguments: Bundle get() = Bundle().apply {
        putString("mevoId", mevoId)
    }
}
