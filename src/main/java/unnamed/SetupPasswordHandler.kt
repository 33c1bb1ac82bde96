/*
 * Sends an entered password, together with the item from the captured event, to the fragment's
 * view model to join Wi-Fi.
 */
package unnamed

import com.ralvalix.mevo_list.presentation.setup.SetupMevoFragment
import com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel

class SetupPasswordHandler(
    private val fragment: SetupMevoFragment,
    private val state: SetupMevoViewModel.Event
) : (String) -> Unit {

    override fun invoke(password: String) {
        // The cast throws ClassCastException if state is any other event type.
        fragment.viewModel.connectToWifiWithPassword(
            (state as SetupMevoViewModel.Event.RequestWifiPassword).item,
            password
        )
    }
}
