/*
 * Navigation action to the setup screen, with mevoId as its only argument.
 */
package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

data class OpenSetupMevoFragmentAction(
    val mevoId: String = "\"\""
): NavAction
{
    override val actionId: Int get() = R.id.openSetupMevoFragment
    // Builds a new Bundle on every read.
    override val arguments: Bundle get() = Bundle().apply { putString("mevoId", mevoId) }

    override fun toString()         = "OpenSetupMevoFragment(mevoId=$mevoId)"
}
