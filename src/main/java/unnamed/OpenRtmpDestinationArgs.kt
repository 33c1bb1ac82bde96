package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

/**
 * Opens the RTMP destination screen for one destination (RtmpDestinationFragmentArgs reads
 * "destinationId").
 */
data class OpenRtmpDestinationArgs(val destinationId: String = "") : NavAction {

    override val actionId: Int get() = R.id.openRtmpDestinationFragment

    override val arguments: Bundle get() = Bundle().apply {
        putString("destinationId", destinationId)
    }
}
