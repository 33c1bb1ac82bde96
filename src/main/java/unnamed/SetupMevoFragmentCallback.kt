/*
 * Forwards an invocation to the setup fragment as FragmentEvent.
 */
package unnamed

import com.ralvalix.mevo_list.presentation.setup.SetupMevoFragment

class SetupMevoFragmentCallback(private val fragment: SetupMevoFragment) : () -> Unit {
    override fun invoke() {
        fragment.handleEvent(FragmentEvent)
    }
}
