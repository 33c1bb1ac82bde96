package unnamed

import android.widget.TextView
import com.ralvalix.multicam.R

/**
 * The scene row's status title: what happened to the scene's camera (shown while it is lost).
 */
fun TextView.bindSceneListItemStateToText(state: SceneListItem.SceneState) {
    text = when (state) {
        SceneListItem.SceneState.RECONNECTING -> context.getString(R.string.scene_state_reconnecting)
        SceneListItem.SceneState.CONNECTION_LOST -> context.getString(R.string.scene_state_connection_lost)
        SceneListItem.SceneState.IDLE -> ""
    }
}
