/*
 * Holds the navigation argument that lists allowed countries and rebuilds it from a Bundle. It
 * fails fast when the key is absent or holds null.
 */
package unnamed

import android.os.Bundle

data class FacebookAllowedCountriesFragmentArgs(val allowedCountries: Array<String>): NavArgs {
    public companion object  {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FacebookAllowedCountriesFragmentArgs {
            // Sets this class's loader on the bundle so its values can be unparcelled before they
            // are read.
            bundle.setClassLoader(FacebookAllowedCountriesFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("allowedCountries")) {
                // A present key that holds a null array is rejected as well, so allowedCountries
                // is never null.
                bundle.getStringArray("allowedCountries")?.let {
                    return FacebookAllowedCountriesFragmentArgs(it)
                } ?: throw IllegalArgumentException("Argument \"allowedCountries\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"allowedCountries\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
