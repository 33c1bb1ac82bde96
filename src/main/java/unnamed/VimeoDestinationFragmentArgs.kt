/*
 * Navigation arguments holding one destination id, rebuilt from a Bundle by fromBundle.
 */
package unnamed

import android.os.Bundle

data class VimeoDestinationFragmentArgs(
        val destinationId: String = "\"\""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VimeoDestinationFragmentArgs {
            bundle.classLoader = VimeoDestinationFragmentArgs::class.java.classLoader
            val __destinationId : String
            if (bundle.containsKey("destinationId")) {
                // A key that is present but holds null throws an exception instead of using the
                // default; only a missing key falls back to it.
                __destinationId = bundle.getString("destinationId") ?:
                        throw IllegalArgumentException("Argument \"destinationId\" is marked as non-null but was passed a null value.")
            } else {
                // Same default as the constructor parameter, so a missing key gives the same value
                // as building the args with no argument.
                __destinationId = "\"\""
            }
            return VimeoDestinationFragmentArgs(__destinationId)
        }
    }
}
