/*
 * Creates a new LoginViewModel on each call and ignores both the scope and the parameters.
 */
package unnamed

import com.ralvalix.multicam.auth.presentation.LoginViewModel

object LoginViewModelFactory : (KoinScope, InjectionParameters) -> LoginViewModel {
    override fun invoke(scope: KoinScope, parameters: InjectionParameters) = LoginViewModel()
}
