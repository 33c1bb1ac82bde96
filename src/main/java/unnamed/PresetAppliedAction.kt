package unnamed

import io.reactivex.functions.Action

/**
 * A preset sent to the camera needs nothing more: the preset list follows the camera's settings.
 */
object PresetAppliedAction : Action {
    override fun run() {}
}
