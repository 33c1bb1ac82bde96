/*
 * Navigation arguments that hold a destination id, read from a Bundle by fromBundle.
 */
package unnamed

import android.os.Bundle

data class YoutubeDestinationFragmentArgs(val destinationId: String = "\"\"") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YoutubeDestinationFragmentArgs {
            return YoutubeDestinationFragmentArgs(run {
                // If the destinationId key is present, its string must be non-null, or
                // IllegalArgumentException is thrown. If the key is absent, the same default as
                // the constructor is used.
                if (Strings.containsArgument(bundle, "bundle", YoutubeDestinationFragmentArgs::class.java, "destinationId")) {
                    bundle.getString("destinationId") ?: throw IllegalArgumentException("Argument \"destinationId\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                }
            })
        }
    }
}
