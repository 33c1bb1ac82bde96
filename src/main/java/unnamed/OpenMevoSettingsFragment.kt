package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

/**
 * Navigation action that puts the Mevo id in its Bundle under "mevoId".
 */
data class OpenMevoSettingsFragment(val mevoId: String) : NavAction {

    override fun getActionId(): Int = R.id.openMevoSettingsFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putString("mevoId", mevoId)
    }
}
