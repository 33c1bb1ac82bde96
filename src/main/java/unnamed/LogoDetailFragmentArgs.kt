/*
 * Holds two string navigation arguments, id and path, which both default to empty, and rebuilds
 * them from a Bundle.
 */
package unnamed

import android.os.Bundle

data class LogoDetailFragmentArgs(
        val id: String = "",
        val path: String = ""
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LogoDetailFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = LogoDetailFragmentArgs::class.java.classLoader
            // A missing key gives the empty default, but a key that is present with a null value
            // throws IllegalArgumentException. For example, a bundle holding only id "7" yields
            // ("7", "").
            return LogoDetailFragmentArgs(
                    if (!bundle.containsKey("id")) "" else (bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")),
                    if (!bundle.containsKey("path")) "" else (bundle.getString("path") ?: throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value."))
            )
        }
    }
}
