/*
 * True for a camera whose state is not connecting, connected, reconnecting or setup, and whose
 * firmware update status is not busy.
 */
package unnamed

object DisconnectedStatePredicate : Function1<MevoCameraWithState, Boolean>
{
    override fun invoke(cameraWithState: MevoCameraWithState): Boolean {
        val state = cameraWithState.cameraState
        return state != CameraState2.CONNECTING &&
                state != CameraState2.CONNECTED &&
                state != CameraState2.RECONNECTING &&
                state != CameraState2.SETUP &&
                !cameraWithState.fwUpdatingStatus.isBusy
    }
}
