/*
 * Dialog callback that may retry connecting to the pending network with its password through the
 * fragment's view model.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.mevo_list.presentation.setup.SetupMevoFragment
import com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel
import kotlin.jvm.internal.Ref

class SetupMevoConfirmListener(
  private val fragment: SetupMevoFragment, private val confirmFlag: Ref.BooleanRef, private val pendingRequest: SetupMevoViewModel.Event.ConnectToNetworkError
) : (DialogInterface) -> Unit {

  override fun invoke(dialogInterface: DialogInterface) {
    // The shared flag is read when the callback fires, so the code that set it beforehand decides
    // whether the retry runs. When it is false, nothing happens.
    if (confirmFlag.element) {
      fragment.viewModel.connectToWifiWithPassword(pendingRequest.item, pendingRequest.password)
    }
  }

}
