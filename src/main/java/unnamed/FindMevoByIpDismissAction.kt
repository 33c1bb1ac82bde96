/*
 * Dismisses the given find-by-IP dialog fragment when invoked with no arguments.
 */
package unnamed

import com.ralvalix.mevo_list.ui.find_by_ip.FindMevoByIpDialogFragment

class FindMevoByIpDismissAction(
    private val fragment: FindMevoByIpDialogFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
