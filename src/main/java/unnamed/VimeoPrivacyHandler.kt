/*
 * Dialog choice handler that closes the dialog and writes the chosen privacy option into the
 * destination state.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.golive.presentation.vimeo.VimeoDestinationFragment

class VimeoPrivacyHandler(
    private val fragment: VimeoDestinationFragment
) : Function2<DialogInterface, Int, Unit> {

    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // which is the tapped item's index, so the list order must match VideoPrivacy's
        // declaration order.
        val newPrivacy = VideoPrivacy.values()[which]
        val model = fragment.viewModel
        model.destinationState castAndSet ItemUpdateLambda(newPrivacy).invoke(model.destinationState.valueOrThrow())
    }
}
