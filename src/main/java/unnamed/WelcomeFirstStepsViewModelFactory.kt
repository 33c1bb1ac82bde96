/*
 * Definition lambda that builds a WelcomeFirstStepsViewModel, resolving its
 * WelcomeStepsSettingsHolder from the scope and ignoring the passed parameters; every call
 * constructs a new view model.
 */
package unnamed

import com.ralvalix.mevo_list.presentation.onboarding.WelcomeFirstStepsViewModel

@Suppress("FunctionName")
object WelcomeFirstStepsViewModelFactory : (Scope, ParametersHolder) -> WelcomeFirstStepsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WelcomeFirstStepsViewModel {
        return WelcomeFirstStepsViewModel(scope.get(WelcomeStepsSettingsHolder::class))
    }
}
