/*
 * Dialog callback that dismisses the held FindMevoByIpDialogFragment, whichever DialogInterface
 * fires it.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.mevo_list.ui.find_by_ip.FindMevoByIpDialogFragment

class FindByIpDismissListener(private val fragment: FindMevoByIpDialogFragment) : (DialogInterface) -> Unit {

  override fun invoke(dialogInterface: DialogInterface) {
    fragment.dismiss()
  }

}
