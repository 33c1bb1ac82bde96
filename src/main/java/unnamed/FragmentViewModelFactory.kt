/*
 * Builds a new StoreBundle from the fragment's viewModelStore and the fragment itself on each
 * invoke.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentViewModelFactory(private val fragment: Fragment) : (() -> StoreBundle) {
    override fun invoke(): StoreBundle {
        return StoreBundle(fragment.viewModelStore, fragment)
    }
}
