/*
 * Dialog callback that ignores the dialog it is given and makes the record fragment's view model
 * dispatch a CloseStream production command.
 */
package unnamed

import android.content.DialogInterface
import unnamed.ProductionAction.ProductionCommand
import com.ralvalix.ce.golive.presentation.record.RecordFragment
import com.ralvalix.ce.golive.presentation.record.RecordViewModel

internal class BackupQualityConfirmAction(private val fragment: RecordFragment) :
    Function1<DialogInterface, Unit> {
    override fun invoke(p1: DialogInterface) {
        (fragment.viewModel as RecordViewModel).dispatch(ProductionCommand.CloseStream)
    }
}
