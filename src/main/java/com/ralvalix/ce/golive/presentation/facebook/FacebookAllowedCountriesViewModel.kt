/*
 * Loads the country list once, when the view model is created, passing in the preselected country
 * names, and publishes the result on countries on the main thread. The fragment reads this list
 * and replaces it each time the user toggles a row.
 */
package com.ralvalix.ce.golive.presentation.facebook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.FacebookAllowedCountryItem
import unnamed.GetFacebookCountryListUseCase
import unnamed.ResultWrapper
import unnamed.castAndSet
import unnamed.observeOnMain
import unnamed.subscribeSafe

class FacebookAllowedCountriesViewModel(
    selectedCountries: List<String>,
    getFacebookCountryListUseCase: GetFacebookCountryListUseCase
) : BaseViewModel() {
    val countries: LiveData<List<FacebookAllowedCountryItem>> = MutableLiveData()
    val confirmedCountries: LiveData<ResultWrapper<List<String>>> = MutableLiveData()

    init {
        getFacebookCountryListUseCase.getFacebookCountryList(selectedCountries)
            .observeOnMain()
            .subscribeSafe {
                countries.castAndSet(it)
            }
    }
}
