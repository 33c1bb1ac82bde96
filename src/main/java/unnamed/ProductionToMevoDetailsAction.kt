package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

/**
 * Opens the camera details screen from the production for one camera and scene (MevoDetailsFragmentArgs reads both).
 */
data class ProductionToMevoDetailsAction(val mevoId: String, val sceneId: Int) : NavAction {

    override val actionId: Int get() = R.id.openMevoDetailsFragment

    override val arguments: Bundle get() = Bundle().apply {
        putString("mevoId", mevoId)
        putInt("sceneId", sceneId)
    }
}
