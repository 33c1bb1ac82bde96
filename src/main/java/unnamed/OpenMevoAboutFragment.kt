/*
 * Navigation action to the Mevo about screen that passes mevoId under the key "mevoId"; each read
 * builds a new Bundle.
 */
package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

data class OpenMevoAboutFragment(val mevoId: String) : NavAction {

    override val actionId: Int get() = R.id.openMevoAboutFragment

    override val arguments: Bundle get() = Bundle().apply {
        putString("mevoId", mevoId)
    }
}
