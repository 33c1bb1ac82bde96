/*
 * Relays events from the login page's auth flow into the LoginFragment's view model and its host
 * activity. The start, finish and error callbacks move the view model's state LiveData to Initial,
 * Loading and Ready. A finished auth request is handed to the hosting AuthActivity. On error, the
 * view model's platformType chooses which credentials group is published as a one-shot result
 * event, and the error code chooses the variant within that group.
 */
package unnamed

import android.net.Uri
import com.ralvalix.multicam.auth.presentation.AuthActivity
import com.ralvalix.multicam.auth.presentation.LoginFragment
import com.ralvalix.multicam.auth.presentation.LoginViewModel.State.Initial
import com.ralvalix.multicam.auth.presentation.LoginViewModel.State.Loading
import com.ralvalix.multicam.auth.presentation.LoginViewModel.State.Ready
import unnamed.AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyFirstCredentials
import unnamed.AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyNoCredentials
import unnamed.AuthCredentials.KeyCredentials.FourthKeyCredentials.FourthKeyFirstCredentials
import unnamed.AuthCredentials.KeyCredentials.FourthKeyCredentials.FourthKeyNoCredentials
import unnamed.AuthCredentials.KeyCredentials.SecretCredentials.SecretEmptyCredentials as EmptyCredentials
import unnamed.AuthCredentials.KeyCredentials.SecretCredentials.SecretNoCredentials as NoCredentials
import unnamed.AuthCredentials.KeyCredentials.SecretCredentials.SecretSubCredentials as SubCredentials
import unnamed.AuthCredentials.KeyCredentials.ThirdKeyCredentials.ThirdKeyFirstCredentials
import unnamed.AuthCredentials.KeyCredentials.ThirdKeyCredentials.ThirdKeyNoCredentials

class LoginAuthCallback(val fragment: LoginFragment) : AuthCallback {
    override fun onAuthStart() {
        fragment.viewModel.apply {
            Logger.debug("onAuthStart:")
            stateLiveData.castAndSet(Initial)
        }
    }

    override fun onAuthFinish() {
        fragment.viewModel.apply {
            Logger.debug("onAuthFinish:")
            stateLiveData.castAndSet(Loading)
        }
    }

    /**
     * The request is forwarded only when the host is an AuthActivity; any other activity drops it
     * without notice. requireActivity throws if the fragment is detached.
     */
    override fun startAuth(authParams: AuthRequest) {
        when (val activity = fragment.requireActivity()) {
            is AuthActivity -> activity.onAuthSuccess(authParams)
        }
    }

    override fun onAuthError(errorCode: Int) {
        fragment.viewModel.apply {
            Logger.error("onAuthError: Failed to load login page: $errorCode")
            // Ready is set before the branch below, so it holds even when the branch throws.
            stateLiveData.castAndSet(Ready)

            val n = 401
            // Branches on the enum position of platformType, not its name, so reordering that enum
            // changes the result. Position 1 maps to the FifthKey group, 3 to ThirdKey and 5 to
            // FourthKey, with code n giving the NoCredentials variant and any other code giving
            // First. Position 2 maps n to SecretSubCredentials and 403 to SecretNoCredentials, and
            // any other code to SecretEmptyCredentials; for example, 500 gives
            // SecretEmptyCredentials. Any other position throws IllegalArgumentException.
            when (platformType.ordinal) {

                1 -> resultEvent.castAndSetEvent(
                    when (errorCode) {
                        n -> FifthKeyNoCredentials
                        else -> FifthKeyFirstCredentials
                    }
                )
                2 -> resultEvent.castAndSetEvent(
                    when (errorCode) {
                        n -> SubCredentials
                        403 -> NoCredentials
                        else -> EmptyCredentials
                    }
                )
                3 -> resultEvent.castAndSetEvent(
                    when (errorCode) {
                        n -> ThirdKeyNoCredentials
                        else -> ThirdKeyFirstCredentials
                    }
                )

                5 -> resultEvent.castAndSetEvent(
                    when (errorCode) {
                        n -> FourthKeyNoCredentials
                        else -> FourthKeyFirstCredentials
                    }
                )

                else -> throw IllegalArgumentException()
            }
        }
    }

    /**
     * Only logs; a URI start changes neither state nor events.
     */
    override fun onAuthStartWithUri(uri: Uri) {
        fragment.viewModel.apply {
            Logger.debug("onAuthStartWithUri:")
        }
    }
}
