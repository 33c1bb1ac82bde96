/*
 * On dialog confirmation, runs the record view model's device use case for the stored serial
 * number.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.golive.presentation.record.RecordFragment

class RemoveSerialClickListener(
    private val fragment: RecordFragment,
    private val serialNumber: String
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // The subscription this returns is not added to any disposable container.
        fragment.viewModel.deviceUseCase.execute(serialNumber).applySchedulers().subscribeSafe()
    }
}
