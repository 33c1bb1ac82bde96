package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

/**
 * Navigation action that carries the Mevo id in its Bundle under "mevoId".
 */
data class OpenMevoAboutFragment(val mevoId: String) : NavAction {

    override fun getActionId(): Int = R.id.openMevoAboutFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putString("mevoId", mevoId)
    }
}
