/*
 * Rx action that, when run, cancels the firmware update for one camera id.
 */
package unnamed

class MevoRemovalTask(
    val holder: MulticamServiceHolder3,
    val mevoId: String,
): RxAction {
    override fun run() {
        holder.multicamServiceController.updateMevoFwDelegate.cancelUpdatingFw(mevoId)
    }
}
