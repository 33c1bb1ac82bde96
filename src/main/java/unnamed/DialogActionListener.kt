/*
 * Click handler that, for control id 0 or 1, passes the captured adjustment, which may be null, to
 * the details fragment's view model.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.presentation.mevo_details.MevoDetailsFragment

class DialogActionListener(
    val controlId: Int,
    val detailsFrag: MevoDetailsFragment,
    val data: CameraAdjustment?
) : Function1<DialogInterface, Unit> {
    override fun invoke(p0: DialogInterface) {
        // Ids 0 and 1 do the same thing; no other id reaches selectAdjustment.
        when (this.controlId) {
            1 -> this.detailsFrag.viewModel().selectAdjustment(this.data)
            0 -> this.detailsFrag.viewModel().selectAdjustment(this.data)
            else -> throw NullPointerException()
        }
    }
}
