/*
 * Navigation arguments carrying a destination id, rebuilt from a Bundle by fromBundle with the
 * same default the constructor uses.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class PeriscopeDestinationFragmentArgs(
    val destinationId: String = "\"\""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PeriscopeDestinationFragmentArgs {
            bundle.classLoader = PeriscopeDestinationFragmentArgs::class.java.classLoader
            // A key present with a null value throws IllegalArgumentException, while a missing key
            // falls back to the default.
            return PeriscopeDestinationFragmentArgs(if (bundle.containsKey("destinationId")) {
                bundle.getString("destinationId") ?: throw IllegalArgumentException(
                    "Argument \"destinationId\" is marked as non-null but was passed a null value.")
            } else {
                "\"\""
            })
        }
    }
}
