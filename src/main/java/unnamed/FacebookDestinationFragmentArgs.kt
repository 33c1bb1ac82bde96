/*
 * Holds the `destinationId` navigation argument and rebuilds it from a Bundle, using the
 * constructor's two-quote-character string as the default.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class FacebookDestinationFragmentArgs(
    val destinationId: String = "\"\""
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FacebookDestinationFragmentArgs {
            bundle.setClassLoader(FacebookDestinationFragmentArgs::class.java.classLoader)
            val destinationId: String =
                if (bundle.containsKey("destinationId")) {
                    // A key that is present but holds null throws IllegalArgumentException. An
                    // absent key falls through to the default.
                    bundle.getString("destinationId") ?: throw IllegalArgumentException("Argument \"destinationId\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                }
            return FacebookDestinationFragmentArgs(
                    destinationId = destinationId
                )
        }
    }
}
