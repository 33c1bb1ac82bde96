package unnamed

import android.os.Bundle
import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationFragment

/**
 * Takes the allowed countries the countries screen returns (request "facebookDestinationRequest",
 * key "facebookAllowedCountries") into the edited destination.
 */
class FacebookDestinationResultListener(
    private val fragment: FacebookDestinationFragment
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        val countries = result.getStringArrayList("facebookAllowedCountries") ?: return
        fragment.viewModel.updateDestination { it.copy(allowedCountries = countries) }
    }
}
