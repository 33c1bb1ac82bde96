/*
 * Koin definition that creates a new WelcomeCardsViewModel with no dependencies each time it is
 * invoked.
 */
package unnamed

import com.ralvalix.mevo_list.presentation.onboarding.WelcomeCardsViewModel

object WelcomeCardsViewModelFactory : Function2<Scope, ParametersHolder, WelcomeCardsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = WelcomeCardsViewModel()
}
