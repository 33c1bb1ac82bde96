/*
 * Dialog callback that, whatever dialog triggers it, tells the quality fragment to open the
 * destinations screen.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.golive.presentation.quality.CaptureQualityFragment

class CaptureQualityClickListener(
    private val qualityFragment: CaptureQualityFragment,
) : (DialogInterface) -> Unit {
    override fun invoke(dialogInterface: DialogInterface) {
        qualityFragment.dispatchAction(ProductionCommand.Navigation.OpenDestinations)
    }
}
