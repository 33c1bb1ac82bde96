package unnamed

import android.content.Context
import com.ralvalix.multicam.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The allowed countries screen's rows: the countries of assets/facebook/country_codes.csv
 * (CountryCodesLoader, read once into the store), checked when selected, behind an "all" row
 * (empty id) that is checked while nothing is selected.
 */
class GetFacebookCountryListUseCase(
    private val context: Context,
    private val store: DeviceListStore
) {

    fun getFacebookCountryList(selected: List<String>): Single<List<FacebookAllowedCountryItem>> =
        Single.fromCallable(CountryCodesLoader(store))
            .map(SelectedTabListMapper(FacebookAllowedCountryItem("", context.getString(R.string.all), selected.isEmpty()), selected))
            .subscribeOn(Schedulers.io())
}
