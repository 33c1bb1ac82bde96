/*
 * Forwards a back press to the host activity; requireActivity throws if the fragment is detached.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentBackPressAction(val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
