/*
 * Koin factory for FacebookAllowedCountriesViewModel that takes the country list from the caller's
 * first parameter and the country-list use case from the scope.
 */
package unnamed

import com.ralvalix.ce.golive.presentation.facebook.FacebookAllowedCountriesViewModel

class FacebookCountriesViewModelFactoryLambda : Function2<KoinScope, ParametersHolder, FacebookAllowedCountriesViewModel> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): FacebookAllowedCountriesViewModel {
        val countries = p2.elementAt<List<String>>(0, List::class)
        return FacebookAllowedCountriesViewModel(
            countries,
            p1.get(GetFacebookCountryListUseCase::class, null, null)
        )
    }
}
