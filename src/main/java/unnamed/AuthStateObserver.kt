/*
 * Passes every AuthCredentials it is invoked with to the view model's navigationEvent via
 * castAndSetEvent.
 */
package unnamed

import com.ralvalix.multicam.auth.presentation.AuthViewModel

class AuthStateObserver(val viewModel: AuthViewModel) : Function1<AuthCredentials, Unit> {

    override fun invoke(credentials: AuthCredentials) {
        viewModel.navigationEvent.castAndSetEvent(credentials)
    }


}
