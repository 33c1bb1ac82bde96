package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

/**
 * Opens the camera crop screen from the production for one camera and scene (MevoCropFragmentArgs reads both).
 */
data class ProductionToMevoCropAction(val mevoId: String, val sceneId: Int) : NavAction {

    override val actionId: Int get() = R.id.openMevoCropFragment

    override val arguments: Bundle get() = Bundle().apply {
        putString("mevoId", mevoId)
        putInt("sceneId", sceneId)
    }
}
