/*
 * Passes a submitted password and retry flag to the setup fragment's view model to load networks.
 */
package unnamed

import com.ralvalix.mevo_list.presentation.setup.SetupMevoFragment

class PasswordSubmitHandler(val fragment: SetupMevoFragment) : Function2<String, Boolean, Unit> {

    override fun invoke(pass: String, isRetry: Boolean) {
       fragment.viewModel.loadNetworks(pass, isRetry)
    }
}
